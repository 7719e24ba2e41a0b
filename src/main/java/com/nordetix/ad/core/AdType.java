package com.nordetix.ad.core;

import com.nordetix.ad.storage.AdStorage;
import com.nordetix.ad.storage.InterstitialStorage;

import java.lang.reflect.InvocationTargetException;

public enum AdType {
	INTERSTITIAL, CUSTOM_POPUP;

	private AdStorage provider;

	/**
	 * Creates the storage lazily on first call and keeps it in the enum constant, so later calls
	 * reuse it.
	 */
	public AdStorage getProvider() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (provider == null) {
			if (this == INTERSTITIAL) {
				provider = AdStorage.getInstance(InterstitialStorage.class);
			} else if (this == CUSTOM_POPUP) {
				provider = AdStorage.getInstance(com.nordetix.ad.storage.CustomPopupStorage.class);
			}
		}
		return provider;
	}
}
