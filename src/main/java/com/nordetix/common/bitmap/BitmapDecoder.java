/*
 * getImageOrientation reads the EXIF turn, and decodeBitmap uses that turn twice: first to measure
 * the upright sides when choosing a sample size, then to rotate the decoded pixels. decodeBitmap
 * reads the file twice, once for its bounds only and once for the pixels.
 */
package com.nordetix.common.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Decodes image files near a wanted size, turned upright by their EXIF orientation.
 */
public class BitmapDecoder {

	/**
	 * The clockwise turn, in degrees (0, 90, 180 or 270), that the file's EXIF orientation asks
	 * for; 0 when there is none or the file can't be read.
	 */
	public static int getImageOrientation(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			// Mirrored orientations and any other value fall through to 0.
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Decodes the file with the largest power-of-two sample size that keeps both sides at least
	 * width x height (after the turn; full size when
	 * either is 0), then turns it by orientation degrees. Returns null when
	 * the file can't be decoded.
	 */
	public static Bitmap decodeBitmap(String path, int width, int height, int orientation) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// An unreadable file leaves the bounds non-positive.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		// A quarter turn swaps the sides, so the upright width comes from the stored height.
		boolean turned = orientation % 180 != 0;
		int srcWidth = turned ? options.outHeight : options.outWidth;
		int srcHeight = turned ? options.outWidth : options.outHeight;
		int sampleSize = 1;
		// Example: upright 4000x3000 with 1000x700 wanted. The first pass gives 2000 and 1500,
		// both enough, so the size becomes 2. The next gives 1000 and 750, so it becomes 4. Then
		// 500 is below 1000, so the loop stops and the decode is about 1000x750.
		while (width > 0 && height > 0 && srcWidth / (sampleSize * 2) >= width
				&& srcHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// Multiples of 360, including 0, need no turn, so the decoded bitmap is returned as is.
		if (bitmap == null || orientation % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation);
		// filter true smooths the pixels during rotation; the new bitmap has the turned
		// dimensions.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
