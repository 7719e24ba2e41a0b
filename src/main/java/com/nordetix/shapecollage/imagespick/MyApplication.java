/*
 * Sets up crash reporting, the push operation handler and the Universal Image Loader at startup,
 * and exposes the application through a static instance. onCreate stores the instance first, so
 * getInstance returns null before it runs. It then initialises ImageLoader with an unlimited disc
 * cache in imageCacheDir, which ImageLoaderManager keeps using while its current configuration is
 * the default.
 */
package com.nordetix.shapecollage.imagespick;

import android.app.Application;

import com.google.android.gcm.ServerUtilities;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.config.StoragePaths;
import com.nordetix.shapecollage.util.RcGcmOperation;

import java.io.File;
import java.util.HashMap;

public class MyApplication extends Application {

	private final String tag = "MyApplication";

	private static MyApplication instance;

	public boolean initialized = false;

	private HashMap trackers = new HashMap();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initAnalytics();

		ServerUtilities.setRCGcmOperation(new RcGcmOperation());

		File imageCache = new File(StoragePaths.imageCacheDir);
		if (!imageCache.exists())
			imageCache.mkdirs();

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				this).discCache(new UnlimitedDiscCache(imageCache)).build();
		ImageLoader.getInstance().init(configuration);
	}

	public static MyApplication getInstance() {
		return instance;
	}

	private void initAnalytics() {

		// The reporter sends uncaught exceptions through the app tracker and then chains to the
		// previous default handler.
		Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
				getTracker(TrackerId.APP_TRACKER),
				Thread.getDefaultUncaughtExceptionHandler(), this);
		// Make myHandler the new default uncaught exception handler.
		Thread.setDefaultUncaughtExceptionHandler(myHandler);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Creates at most one tracker per id and caches it; the method is synchronized so concurrent
	 * first calls cannot create two. APP_TRACKER is built from an id string, every other id from
	 * the global_tracker XML.
	 */
	synchronized public Tracker getTracker(TrackerId trackerId) {
		if (!trackers.containsKey(trackerId)) {
			Tracker t;
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			if (trackerId == TrackerId.APP_TRACKER) {
				t = analytics.newTracker("UA-XXXXXXXX-X");
			} else {
				t = analytics.newTracker(R.xml.global_tracker);
			}
			trackers.put(trackerId, t);
		}
		return (Tracker) trackers.get(trackerId);
	}
}
