/*
 * Opens a file from the app's assets and decodes it into a Bitmap, closing the stream on every
 * path.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps packed in the app's assets (block shapes, template backgrounds).
 */
public class AssetBitmapLoader {

	/**
	 * Returns null when the asset is missing or can't be decoded.
	 */
	public static Bitmap loadBitmap(Context context, String assetPath) {
		InputStream in = null;
		try {
			in = context.getAssets().open(assetPath);
			// decodeStream also returns null for data it can't decode, without throwing.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs after both return and failure; an error from close is ignored so the result
			// stands.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
