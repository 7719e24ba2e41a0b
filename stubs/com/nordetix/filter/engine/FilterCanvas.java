package com.nordetix.filter.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL engine's off-screen canvas: the GL renderer is not rebuilt, so getBitmap
 * draws its layers' bitmaps in order, each stretched to the canvas, and runs no shader.
 */
public class FilterCanvas {
	private final int width;
	private final int height;
	private final List<FilterLayer> layers = new ArrayList<FilterLayer>();

	public FilterCanvas(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void addLayer(FilterLayer layer) {
		layers.add(layer);
	}

	/** A new ARGB_8888 bitmap of the canvas size. */
	public Bitmap getBitmap() {
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		Rect dst = new Rect(0, 0, width, height);
		for (FilterLayer layer : layers) {
			if (layer.bitmap != null) {
				canvas.drawBitmap(layer.bitmap, null, dst, paint);
			}
		}
		return result;
	}

	public void release() {
		layers.clear();
	}
}
