/*
 * Click listener whose onClick has no effect, so setting it on a view makes clicks there do
 * nothing.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;

class SelectTemplateNoOpClickListener implements View.OnClickListener {

    final SelectTemplateActivity activity;

    SelectTemplateNoOpClickListener(SelectTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // do nothing
    }
}
