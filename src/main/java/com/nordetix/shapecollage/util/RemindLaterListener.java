/*
 * Handles the rating dialog's later button by raising the stored remind_count by two and
 * dismissing the dialog.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.content.DialogInterface;

class RemindLaterListener implements DialogInterface.OnClickListener {
    private final Context context;

    RemindLaterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With nothing stored, the default 4 is read, so the first press stores 6 and the next
        // stores 8.
        int count = PrefsHelper.getIntPref(context, "prefs",
                "remind_count", 4) + 2;
        PrefsHelper.putIntPref(context, "prefs", "remind_count",
                count);
        dialog.dismiss();
    }
}
