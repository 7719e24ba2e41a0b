/*
 * getAppId reads this app's id from its manifest meta-data. openApp sends a package either to
 * launching it or, through CommonUtils, to its market page.
 */
package com.nordetix.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * This app's id in the maker's systems, and opening the maker's other apps.
 */
public class AppInfo {

	/** The application's meta-data entry that holds the app id. */
	public static final String META_APP_ID = "com.nordetix.APP_ID";

	/**
	 * The app id from the manifest's meta-data, 0 when none is set.
	 */
	public static int getAppId(Context context) throws PackageManager.NameNotFoundException {
		ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		// An entry of another type also gives 0, because Bundle.getInt falls back to the default.
		return info.metaData == null ? 0 : info.metaData.getInt(META_APP_ID, 0);
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			// Only existence matters: getPackageInfo throws NameNotFoundException for a package
			// that isn't installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the app when it is installed, else its market page.
	 */
	public static void openApp(Context context, String packageName) {
		if (isInstalled(context, packageName)) {
			// No referrer is passed when opening from the list or the dialog.
			onAppInstalled(context, packageName, null);
		} else {
			onAppMissing(context, packageName);
		}
	}

	/**
	 * The app isn't installed: its market page.
	 */
	public static void onAppMissing(Context context, String packageName) {
		CommonUtils.openMarket(context, packageName, null);
	}

	/**
	 * The app is installed: launches it, or opens its market page (with the referrer) when it has
	 * no launcher screen.
	 */
	public static void onAppInstalled(Context context, String packageName, String referrer) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			CommonUtils.openMarket(context, packageName, referrer);
		} else {
			// NEW_TASK lets this start from a context that isn't an activity, such as the
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
