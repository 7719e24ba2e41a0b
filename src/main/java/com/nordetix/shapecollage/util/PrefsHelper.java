/*
 * Reads and writes single boolean and int values in a named SharedPreferences file in private
 * mode, fetching the file on each call; the listeners and AppUtils use a file named "prefs".
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存数据，从sp中读取、存储
 *
 */
public class PrefsHelper {

	public static boolean getBooleanPref(Context context, String prefsName,
			String key, boolean defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		if (prefs != null) {
			return prefs.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}

	public static void putBooleanPref(Context context, String prefsName,
			String key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so a read right after returns the new value; its success
		// result is ignored.
		editor.commit();
	}

	public static int getIntPref(Context context, String prefsName,
			String key, int defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		if (prefs != null) {
			return prefs.getInt(key, defaultValue);
		}
		return 0;
	}

	public static void putIntPref(Context context, String prefsName,
			String key, int value) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

}
