/*
 * Dialog button listener that finishes SelectTemplateActivity on any button press; the which
 * argument is not read, so every button acts the same.
 */
package com.nordetix.shapecollage.activity;

import android.content.DialogInterface;

class SelectTemplateDialogClickListener implements DialogInterface.OnClickListener {
    
    final SelectTemplateActivity activity;
    
    SelectTemplateDialogClickListener(SelectTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
