/*
 * Looks up a content provider authority stored as a string resource by its name at run time.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;

/**
 * A content provider's authority, kept as a string resource named by the key; the manifest's
 * provider entry reads the same resource.
 */
public class ProviderAuthority {

	public static String get(Context context, String key) {
		// getIdentifier returns 0 for an unknown name, and getString(0) then throws
		// Resources.NotFoundException.
		int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
		return context.getString(resId);
	}
}
