/*
 * Creates the analytics tracker on the first event and sends each event as a raw hit map with hit
 * type event, a category and an action.
 */
package com.nordetix.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's events (category and action) to analytics.
 */
public class EventLogger {

	private static Tracker tracker;

	/**
	 * Synchronized, so two threads can't both find tracker null and each create a tracker.
	 */
	public static synchronized void logEvent(Context context, String category, String action) {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXXX-X");
		}
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "event");
		hit.put("&ec", category);
		hit.put("&ea", action);
		tracker.send(hit);
	}
}
