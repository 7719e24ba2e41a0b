/*
 * Per-app show counts keyed by app key; AdFactory reads them to pick the app that has been shown
 * least.
 */
package com.nordetix.apps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How often each promoted app has been shown, kept in the "apps_shown" preferences by app key.
 */
public class AppUtils {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("apps_shown", Context.MODE_PRIVATE);
	}

	public static void recordShownApp(Context context, String appKey) {
		SharedPreferences sp = getPreferences(context);
		// An unknown key starts from 0, so the first record stores 1. commit writes before it
		// returns.
		sp.edit().putInt(appKey, sp.getInt(appKey, 0) + 1).commit();
	}

	public static int getShownTimes(Context context, String appKey) {
		return getPreferences(context).getInt(appKey, 0);
	}
}
