package com.nordetix.shapecollage.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final EditActivity activity;
	private final boolean isExit;

	ConfirmClickListener(EditActivity activity, boolean isExit) {
		this.activity = activity;
		this.isExit = isExit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		// The dialog is closed first. isExit opens template selection, and otherwise the app goes
		// home.
		if (isExit) {
			activity.openSelectTemplate();
		} else {
			activity.openHome();
		}
	}
}
