/*
 * Static helpers that start screens: an explicit launch with optional extras, this app's market
 * page, and an ACTION_SEND share of one image.
 */
package com.nordetix.shapecollage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nordetix.common.util.CommonUtils;

public class ActivityNavigator {

	/**
	 * Starts the screen, with the extras when there are some.
	 */
	public static void launch(Activity activity, Class<?> target, Bundle extras) {
		Intent intent = new Intent(activity, target);
		if (extras != null) {
			// Null extras leave the intent with no extras.
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	/**
	 * Opens this app's page in the market.
	 */
	public static void openAppPage(Context context) {
		// The package name comes from the context, so this always targets the running app.
		CommonUtils.openMarket(context, context.getPackageName(), null);
	}

	/**
	 * Sends the image with ACTION_SEND to the given package, or through a chooser titled by
	 * titleId when no package is given.
	 */
	public static void share(Context context, Uri imageUri, String packageName, int titleId) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		// Both null and an empty string fall through to the chooser.
		if (packageName != null && packageName.length() > 0) {
			intent.setPackage(packageName);
		} else {
			// The chooser wraps the send intent, so the flag below is set on the chooser.
			intent = Intent.createChooser(intent, context.getString(titleId));
		}
		// Needed when context is not an Activity, since starting from another context requires a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
