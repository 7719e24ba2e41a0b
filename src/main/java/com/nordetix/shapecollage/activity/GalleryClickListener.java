/*
 * Starts image picking with no update pending and logs the event, then resets the block fragment.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;

import com.nordetix.analytics.EventLogger;

class GalleryClickListener implements View.OnClickListener {
	final EditActivity activity;

	GalleryClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingUpdate = false;
		EventLogger.logEvent(activity.context, "edit", "edit_gallery");
		activity.pickImages();
		activity.resetBlockFragment();
	}
}
