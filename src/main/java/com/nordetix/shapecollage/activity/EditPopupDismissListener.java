/*
 * When the edit popup closes, any pendingUpdate flag still set on the activity is cleared.
 */
package com.nordetix.shapecollage.activity;

import android.widget.PopupWindow;

class EditPopupDismissListener implements PopupWindow.OnDismissListener {
	final EditActivity activity;

	EditPopupDismissListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.pendingUpdate) {
			activity.pendingUpdate = false;
		}
	}
}
