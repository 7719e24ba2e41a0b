/*
 * Clears the activity's pendingUpdate flag, then resets the block fragment.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final EditActivity activity;

	CancelClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingUpdate = false;
		activity.resetBlockFragment();
	}
}
