/*
 * Subclasses decide where the config and the daily show count are kept. getInstance builds a
 * subclass by reflection, so the subclass needs a no-argument constructor reachable from here;
 * otherwise the reflective exceptions go to the caller.
 */
package com.nordetix.ad.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.core.AdConfig;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of the per-type ad storages: the stored config and the daily show count, each type in its
 * own SharedPreferences file.
 */
public abstract class AdStorage {

	/**
	 * Creates the storage through its no-argument constructor.
	 */
	public static AdStorage getInstance(Class<? extends AdStorage> storageClass) throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		return storageClass.getDeclaredConstructor().newInstance();
	}

	protected SharedPreferences getPreferences(Context context, String name) {
		// Private mode: only this app can read the file.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public abstract void recordShow(Context context);

	public abstract AdConfig loadConfig(Context context);

	public abstract void saveConfig(Context context, AdConfig config);

	/**
	 * AdController compares this count against the config's maximum show times.
	 */
	public abstract int getShownTimesToday(Context context);
}
