/*
 * Persists the interstitial's config and show counters in the ad_preference SharedPreferences
 * file, using the same keys as the popup storage but a separate file so that the two never mix.
 * recordShow advances a 24-hour window counter and a total. loadConfig and saveConfig round-trip
 * the limits that AdConfigFetcher parses.
 */
package com.nordetix.ad.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.core.AdConfig;

public class InterstitialStorage extends AdStorage {

	private final String prefsName = "ad_preference";
	private final String keyShownTimesToday = "shown_times_today";
	private final String keyShownTimesTotal = "shown_times_total";
	private final String keyLastShownTime = "last_shown_time";
	private final String keyIsWillShow = "is_will_show";
	private final boolean defaultEnabled = true;
	private final String keyMaxShowTimes = "max_show_times_one_day";
	private final int defaultMaxShowTimes = 5;

	@Override
	public void recordShow(Context context) {
		SharedPreferences sp = getPreferences(context, prefsName);
		int times = countShownToday(sp);
		// Stamps the window start only on its first show; later shows in the window keep the
		// original time, so the window does not slide forward.
		if (times == 0) {
			sp.edit().putLong(keyLastShownTime, System.currentTimeMillis()).commit();
		}
		sp.edit().putInt(keyShownTimesToday, times + 1).putInt(keyShownTimesTotal, sp.getInt(keyShownTimesTotal, 0) + 1).commit();
	}

	@Override
	public AdConfig loadConfig(Context context) {
		SharedPreferences sp = getPreferences(context, prefsName);
		AdConfig config = null;
		// Both keys must be present, so a store holding only one of them still counts as
		// unconfigured and returns null.
		if (sp.contains(keyIsWillShow) && sp.contains(keyMaxShowTimes)) {
			config = new AdConfig();
			config.setEnabled(sp.getBoolean(keyIsWillShow, defaultEnabled));
			config.setMaxShowTimes(sp.getInt(keyMaxShowTimes, defaultMaxShowTimes));
		}
		return config;
	}

	@Override
	public void saveConfig(Context context, AdConfig config) {
		SharedPreferences sp = getPreferences(context, prefsName);
		sp.edit().putBoolean(keyIsWillShow, config.isEnabled()).putInt(keyMaxShowTimes, config.getMaxShowTimes()).commit();
	}

	@Override
	public int getShownTimesToday(Context context) {
		SharedPreferences sp = getPreferences(context, prefsName);
		return countShownToday(sp);
	}

	// The daily counter is only valid within 24 hours of the first show
	private int countShownToday(SharedPreferences sp) {
		int times;
		long lastTime = sp.getLong(keyLastShownTime, 0);
		long curTime = System.currentTimeMillis();
		// lastShownTime defaults to 0, so with no recorded show the difference exceeds a day and
		// the count is 0. 86,400,000 fits in an int.
		if (curTime - lastTime <= 1000 * 60 * 60 * 24) {
			times = sp.getInt(keyShownTimesToday, 0);
		} else {
			times = 0;
		}
		return times;
	}
}
