/*
 * Prepares the Robolectric environment as a usable device and offers two helpers. ready() changes
 * shadow state (external storage mounted, block counts for the storage directory, a connected
 * Wi-Fi network) and returns the application context. image() writes a solid test picture, and
 * waitFor() polls a condition while draining the main looper so that work posted back from other
 * threads can finish.
 */
package com.nordetix.shapecollage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Sets the host up as a device with a mounted card, free space and a network, and waits for work
 * that the app runs on its own threads.
 */
public class TestDevice {

	public static Context ready() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The three counts are total, free and available blocks, so the storage directory reports
		// 900000 of 1000000 blocks free.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 900000, 900000);
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Arguments are the detailed state, network type, subtype 0, available true and the plain
		// state, which together make an active, connected Wi-Fi network.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		return context;
	}

	/** Writes a solid 60 x 60 image of the colour into the folder, as PNG or JPEG by its name. */
	public static File image(File dir, String name, int color) throws Exception {
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// A name ending in "png" gives PNG and any other name gives JPEG, so "red.jpg" is stored
		// lossy; quality 100 only affects JPEG.
		bitmap.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline uses wall-clock time, not Robolectric's simulated clock, because the work
		// being waited on runs on real threads.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Draining the main looper first delivers results that background threads have posted
			// back, so the condition sees them on this pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The deadline is checked only after the condition, so a condition that turns true on
			// the last pass still returns normally.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached");
			}
			// The 20 ms real sleep gives background threads time to move forward between polls.
			Thread.sleep(20);
		}
	}
}
