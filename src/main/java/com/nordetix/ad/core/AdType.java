/*
 * Maps each ad type to its AdStorage.
 */
package com.nordetix.ad.core;

import com.nordetix.ad.storage.AdStorage;
import com.nordetix.ad.storage.CustomPopupStorage;
import com.nordetix.ad.storage.InterstitialStorage;

import java.lang.reflect.InvocationTargetException;

public enum AdType {
	INTERSTITIAL, CUSTOM_POPUP;

	private AdStorage storage;

	/**
	 * Creates the storage on first call via AdStorage.getInstance and caches it in the constant,
	 * so later calls return the same object; reflective failures propagate to the caller.
	 */
	public AdStorage getStorage() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (storage == null) {
			if (this == INTERSTITIAL) {
				storage = AdStorage.getInstance(InterstitialStorage.class);
			} else if (this == CUSTOM_POPUP) {
				storage = AdStorage.getInstance(CustomPopupStorage.class);
			}
		}
		return storage;
	}
}
