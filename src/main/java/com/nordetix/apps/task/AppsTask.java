/*
 * Runs the list read on a background thread. The result is not used here, because AdListSource
 * caches it for later callers.
 */
package com.nordetix.apps.task;

import android.content.Context;
import android.os.AsyncTask;

import com.nordetix.apps.data.AdListSource;
import com.nordetix.apps.model.AdItem;

import java.util.List;

/**
 * Reads the promotion list off the main thread, so the screens that show it find it ready.
 */
public class AppsTask extends AsyncTask<Void, Void, List<AdItem>> {

	private final Context context;

	/**
	 * AUTO is the only mode.
	 */
	public AppsTask(Context context, AppsTaskMode mode) {
		// The application context is kept, so a running task never holds a screen.
		this.context = context.getApplicationContext();
	}

	@Override
	protected List<AdItem> doInBackground(Void... params) {
		return AdListSource.getInstance(context).getAdList();
	}
}
