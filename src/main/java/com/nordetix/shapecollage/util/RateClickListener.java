/*
 * Handles the rating dialog's rate button: it opens the app page through ActivityNavigator, stores
 * remind_rank as false in "prefs" and dismisses the dialog.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.content.DialogInterface;

class RateClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    RateClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityNavigator.openAppPage(context);
        PrefsHelper.putBooleanPref(context, "prefs", "remind_rank", false);
        dialog.dismiss();
    }
}
