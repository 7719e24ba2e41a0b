package com.nordetix.photo.process;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

/**
 * Stand-in for the native photo processor, which is not rebuilt: applyFilter copies the source
 * pixels to the output, whatever the filter id, and the asset pass leaves the output as it is.
 */
public class PhotoProcessor {
	private static final PhotoProcessor INSTANCE = new PhotoProcessor();

	public static PhotoProcessor getInstance() {
		return INSTANCE;
	}

	public void applyFilter(Bitmap source, Bitmap output, int width, int height, int filterId) {
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		output.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	public void applyAssetFilter(Bitmap source, Bitmap output, int filterId, AssetManager assets) {
	}

	public void release(int filterId) {
	}
}
