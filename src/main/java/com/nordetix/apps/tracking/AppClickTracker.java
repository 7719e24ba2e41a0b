/*
 * Logs one analytics event per tap: category app_clicked, with the tapped package name as the
 * action.
 */
package com.nordetix.apps.tracking;

import android.content.Context;

import com.nordetix.analytics.EventLogger;

/**
 * Reports taps on promoted apps to analytics.
 */
public class AppClickTracker {

	public static void onAppClicked(Context context, String packageName) {
		EventLogger.logEvent(context, "app_clicked", packageName);
	}
}
