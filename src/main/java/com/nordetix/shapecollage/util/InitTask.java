/*
 * Runs DownloadScheduler.loadLocalTemplates on a background thread and, back on the UI thread,
 * sends a broadcast so listeners know that step has finished.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.nordetix.shapecollage.download.DownloadScheduler;

/**
 * Stores the built-in templates off the UI thread, then tells the template picker that the init
 * has finished.
 */
public class InitTask extends AsyncTask<Void, Void, Void> {
	private final Context context;

	public InitTask(Context context) {
		// Keeps the application context so the task doesn't hold an Activity while it runs.
		this.context = context.getApplicationContext();
	}

	@Override
	protected Void doInBackground(Void... params) {
		DownloadScheduler.loadLocalTemplates(context);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Receivers must register for this exact action string to hear about it.
		context.sendBroadcast(new Intent("android.intent.action.INIT_FINISH_BROADCAST"));
	}
}
