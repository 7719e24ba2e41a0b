package com.nordetix.shapecollage.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Hides the download tip when the init-finish broadcast arrives. The null check covers a broadcast
 * arriving before views exist.
 */
public class SelectTemplateActivity$InitFinishReceiver extends BroadcastReceiver {
	final SelectTemplateActivity activity;

	public SelectTemplateActivity$InitFinishReceiver(SelectTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.downloadTip != null) {
			activity.downloadTip.setVisibility(View.GONE);
		}
	}
}
