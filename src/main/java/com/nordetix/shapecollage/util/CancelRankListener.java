/*
 * Handles the rating dialog's no-thanks button: it stores remind_rank as false in the "prefs" file
 * and dismisses the dialog.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.content.DialogInterface;

class CancelRankListener implements DialogInterface.OnClickListener {
    private final Context context;

    CancelRankListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper.putBooleanPref(context, "prefs",
                "remind_rank", false);
        dialog.dismiss();
    }
}
