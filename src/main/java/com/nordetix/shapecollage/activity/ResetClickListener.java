/*
 * Clears any pending update and starts image picking again, then closes the popups and resets the
 * block fragment.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final EditActivity activity;

	ResetClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingUpdate = false;
		activity.pickImages();
		activity.dismissPopups();
		activity.resetBlockFragment();
	}
}
