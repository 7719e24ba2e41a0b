package com.nordetix.shapecollage.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final EditActivity activity;
	private final boolean confirmed;

	ConfirmClickListener(EditActivity activity, boolean confirmed) {
		this.activity = activity;
		this.confirmed = confirmed;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		// The dialog is closed first. Confirm opens template selection, and otherwise the app goes
		// home.
		if (confirmed) {
			activity.openSelectTemplate();
		} else {
			activity.openHome();
		}
	}
}
