/*
 * Adapts the Google Mobile Ads InterstitialAd to AdProvider, catching and printing exceptions so
 * failures in load, show and the setters do not reach the caller.
 */
package com.nordetix.ad.core;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdProvider implements AdProvider {

	public InterstitialAdProvider(Context context) {
		super();
		interstitialAd = new InterstitialAd(context);
	}

	private InterstitialAd interstitialAd;

	@Override
	public void load() {
		try {
			// The SDK needs the ad unit id set before loading, and it reports the outcome to the
			// listener.
			interstitialAd.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void show() {
		try {
			// Does nothing when the ad has not finished loading.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setAdListener(AdListener adListener) {
		try {
			interstitialAd.setAdListener(adListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {

	}

	@Override
	public void setAdUnitId(String unitId) {
		try {
			interstitialAd.setAdUnitId(unitId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
