/*
 * Logs one analytics event per show: category ad_shown, with the app's statistics key as the
 * action.
 */
package com.nordetix.apps.statistics;

import android.content.Context;

import com.nordetix.analytics.EventLogger;

/**
 * Reports house-ad shows to analytics.
 */
public class AdStatistics {

	public static void onAdShown(Context context, String statisticsKey) {
		EventLogger.logEvent(context, "ad_shown", statisticsKey);
	}
}
