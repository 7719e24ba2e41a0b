/*
 * Closes the activity's current dialog when a dialog button is pressed. The null check makes a
 * press with no dialog stored do nothing.
 */
package com.nordetix.shapecollage.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final EditActivity activity;

	DismissDialogClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
	}
}
