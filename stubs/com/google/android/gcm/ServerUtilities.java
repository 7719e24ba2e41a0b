/*
 * Keeps the given operation; register only logs package and operation.
 */
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push-registration helper (the push service and its app server are not
 * rebuilt): keeps the app's message operation and logs the registration request; no registration
 * is made and no message ever arrives.
 */
public final class ServerUtilities {

	private static Object operation;

	private ServerUtilities() {
	}

	public static void setRCGcmOperation(Object gcmOperation) {
		operation = gcmOperation;
	}

	public static void register(Context context) {
		Log.i("ServerUtilities", "register " + context.getPackageName() + ", operation " + operation);
	}
}
