/*
 * When its popup is dismissed, clears the activity's pendingUpdate flag if it is still set.
 */
package com.nordetix.shapecollage.activity;

import android.widget.PopupWindow;

class HighlightDismissListener implements PopupWindow.OnDismissListener {
	final EditActivity activity;

	HighlightDismissListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.pendingUpdate) {
			activity.pendingUpdate = false;
		}
	}
}
