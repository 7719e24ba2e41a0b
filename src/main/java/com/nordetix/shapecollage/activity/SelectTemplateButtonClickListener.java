/*
 * Click listener that sends every click on its view to SelectTemplateActivity.openAppList,
 * whichever view was clicked.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;

class SelectTemplateButtonClickListener implements View.OnClickListener {
    
    final SelectTemplateActivity activity;
    
    SelectTemplateButtonClickListener(SelectTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.openAppList();
    }
}
