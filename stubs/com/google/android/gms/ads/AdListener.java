package com.google.android.gms.ads;

/**
 * Stand-in for the Play services ads listener (the ad service is not rebuilt): the events an ad
 * reports, each a no-op until overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
