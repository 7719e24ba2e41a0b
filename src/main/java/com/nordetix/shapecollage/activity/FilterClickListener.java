/*
 * Opens the filter picker: marks an update as pending, logs the event and shows the filter
 * fragment. The fragment is created on the first tap and reused after that.
 */
package com.nordetix.shapecollage.activity;

import android.os.Bundle;
import android.view.View;

import com.nordetix.analytics.EventLogger;
import com.nordetix.shapecollage.picker.FilterFragment;

class FilterClickListener implements View.OnClickListener {
	final EditActivity activity;

	FilterClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pendingUpdate = true;
		EventLogger.logEvent(activity.context, "edit", "edit_filter");
		if (activity.filterFragment == null) {
			activity.filterFragment = new FilterFragment();
			Bundle args = new Bundle();
			// The picker size is 80% of the display height in integer math, so a height of 1000
			// gives 800.
			int height = activity.displayHeight * 8 / 10;
			activity.filterFragment.setArguments(args);
			args.putInt("size", height);
		}
		activity.resetBlockFragment();
		activity.showFragment(activity.filterFragment);
	}
}
