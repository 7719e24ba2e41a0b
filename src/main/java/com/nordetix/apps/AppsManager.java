/*
 * Process-wide singleton holding the application context. initialize creates the promotion-list
 * source, and loadApps starts an AppsTask that fills that source off the main thread.
 */
package com.nordetix.apps;

import android.content.Context;

import com.nordetix.apps.data.AdListSource;
import com.nordetix.apps.task.AppsTask;
import com.nordetix.apps.task.AppsTaskMode;

/**
 * Entry point of the "more apps" list: the launch screen sets up its source, the home screen loads
 * the list in the background.
 */
public class AppsManager {

	private static AppsManager instance;
	private final Context context;

	private AppsManager(Context context) {
		// The application context is kept, so the singleton never holds on to a screen.
		this.context = context.getApplicationContext();
	}

	public static synchronized AppsManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppsManager(context);
		}
		return instance;
	}

	public void initialize() {
		AdListSource.getInstance(context);
	}

	public void loadApps() {
		new AppsTask(context, AppsTaskMode.AUTO).execute();
	}
}
