/*
 * Ties one screen to one ad type. The constructor starts the config fetch with a main-looper
 * handler that points back at this controller. When the config arrives, handleMessage builds an
 * interstitial or popup provider and loads it, but only if the type is enabled and today's shows
 * are under the limit. showAd and the listener's onAdLoaded meet through the loaded and
 * showRequested flags, so whichever of the two comes second does the show. The limit is checked
 * again at show time, shows are counted only when the ad opens, and destroy cancels the fetch and
 * releases the provider and the activity.
 */
package com.nordetix.ad;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.nordetix.ad.config.AdConfigFetcher;
import com.nordetix.ad.core.AdConfig;
import com.nordetix.ad.core.AdProvider;
import com.nordetix.ad.core.AdType;
import com.nordetix.ad.core.InterstitialAdProvider;
import com.nordetix.ad.core.PopupAdProvider;
import com.nordetix.ad.storage.AdStorage;

import java.lang.reflect.InvocationTargetException;

/**
 * One screen's ad of one type: fetches the config, loads the ad when the config enables it and the
 * day's count is under its limit, and shows it on request. A show asked for before the config and
 * the ad have come happens when they do.
 */
public class AdController implements Handler.Callback {

	/**
	 * Set to null by destroy; after that handleMessage ignores any config that still arrives.
	 */
	private Activity activity;
	private final AdType adType;
	private final AdStorage storage;
	private final AdConfigFetcher fetcher;
	private AdConfig config;
	private AdProvider provider;
	private boolean loaded;
	private boolean showRequested;

	public AdController(Activity activity, AdType adType) throws PackageManager.NameNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException {
		this.activity = activity;
		this.adType = adType;
		this.storage = adType.getStorage();
		// The handler is built on the main looper, so handleMessage runs on the UI thread, where
		// the provider is created.
		fetcher = new AdConfigFetcher(activity, new Handler(Looper.getMainLooper(), this), adType);
		fetcher.start();
	}

	/**
	 * Message 1000 from the fetcher carries the config.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != 1000 || activity == null) {
			return false;
		}
		// Stored before the limit check, because isUnderLimit reads it.
		config = (AdConfig) msg.obj;
		if (isUnderLimit()) {
			// Every type other than INTERSTITIAL gets a popup provider.
			provider = adType == AdType.INTERSTITIAL ? new InterstitialAdProvider(activity) : new PopupAdProvider(activity);
			provider.setAdListener(new ControllerListener());
			provider.load();
		}
		return true;
	}

	private boolean isUnderLimit() {
		// Example: with a maximum of 3, two shows today pass, and a third blocks any further show
		// today. A disabled config blocks every show, whatever the count.
		return config.isEnabled() && storage.getShownTimesToday(activity) < config.getMaxShowTimes();
	}

	public void showAd() {
		// Remembered so that onAdLoaded can show the ad later if it isn't loaded yet.
		showRequested = true;
		if (loaded) {
			show();
		}
	}

	private void show() {
		// Cleared first, so one request gives at most one show, even when the limit now blocks it.
		showRequested = false;
		if (isUnderLimit()) {
			provider.show();
		}
	}

	public void destroy() {
		fetcher.cancel();
		if (provider != null) {
			provider.destroy();
			provider = null;
		}
		activity = null;
	}

	private class ControllerListener extends AdListener {

		@Override
		public void onAdLoaded() {
			loaded = true;
			if (showRequested) {
				show();
			}
		}

		@Override
		public void onAdOpened() {
			// Counted when it is really shown.
			storage.recordShow(activity);
		}
	}
}
