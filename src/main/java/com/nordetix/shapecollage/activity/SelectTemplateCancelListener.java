/*
 * Dialog cancel listener that finishes SelectTemplateActivity whenever its dialog is cancelled, so
 * cancelling the dialog also closes the screen.
 */
package com.nordetix.shapecollage.activity;

import android.content.DialogInterface;

class SelectTemplateCancelListener implements DialogInterface.OnCancelListener {

    final SelectTemplateActivity activity;

    SelectTemplateCancelListener(SelectTemplateActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
