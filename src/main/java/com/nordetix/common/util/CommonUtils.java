/*
 * openMarket builds one query and tries it first as a market URI, then as a web URL;
 * createDialogBuilder returns a plain AlertDialog builder.
 */
package com.nordetix.common.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtils {

	/**
	 * Opens the app's page in the market app, or on the web when no market app is there. The
	 * referrer, when given, is added to the query.
	 */
	public static void openMarket(Context context, String packageName, String referrer) {
		// Example: package a.b with referrer r gives details?id=a.b&r. The referrer is appended
		// exactly as given.
		String query = "details?id=" + packageName + (referrer == null ? "" : "&" + referrer);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Same intent and flags, with only the data changed; a second failure propagates to
			// the caller.
			intent.setData(Uri.parse("https://play.google.com/store/apps/" + query));
			context.startActivity(intent);
		}
	}

	public static AlertDialog.Builder createDialogBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}
}
