/*
 * When a share-list item is tapped, the Bounds item at that position supplies two string resource
 * ids. Its width gives the package opened in the market with a fixed referrer, and its height
 * gives the name of the logged share event.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;
import android.widget.AdapterView;

import com.nordetix.analytics.EventLogger;
import com.nordetix.common.util.CommonUtils;
import com.nordetix.shapecollage.geometry.Bounds;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final EditActivity activity;

	ShareItemClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bounds shareBounds = (Bounds) parent.getItemAtPosition(position);
		String packageName = activity.getString(shareBounds.getWidth());
		CommonUtils.openMarket(activity.context, packageName, "referrer=utm_source%3Dshape%26utm_medium%3Dshare");
		EventLogger.logEvent(activity.context, "share", activity.getString(shareBounds.getHeight()));
	}
}
