/*
 * Builds BitmapFactory options for one file path: it reads only the bounds, picks a power-of-two
 * sample size that brings the longer side down to 1024 or less, and asks for RGB_565 pixels.
 */
package com.nordetix.shapecollage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decode options that keep a decoded image small.
 */
public class BitmapOptionsUtil {

	private static final int MAX_SIDE = 1024;

	/**
	 * Reads the image's bounds and returns options that sample it down by powers of two until
	 * its longer side is at most MAX_SIDE. A file that is no image keeps inSampleSize 1.
	 */
	public static BitmapFactory.Options getDecodeOptions(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds only outWidth and outHeight are filled; no pixels are allocated.
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Example: 3000x2000 gives 3000 > 1024, then 1500 > 1024, then 750, so sampleSize 4; an
		// unreadable file leaves the bounds at -1 and the loop never runs.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// Two bytes per pixel with no alpha, half the memory of ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}
}
