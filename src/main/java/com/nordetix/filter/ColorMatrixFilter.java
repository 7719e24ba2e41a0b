/*
 * Recolours a bitmap by drawing it through a fixed Android ColorMatrix onto a new ARGB_8888 bitmap
 * of the same size; the matrix comes from the constructor and the config is ignored.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import org.json.JSONObject;

public class ColorMatrixFilter extends Filter {
	/**
	 * Passed straight to ColorMatrix, which reads it as a 4x5 row-major matrix of 20 entries.
	 */
	private float[] colorMatrix;
	
	public ColorMatrixFilter(int nameRes, int iconRes, int id,float[] colorMatrix) {
		super(nameRes, iconRes,id);
		this.colorMatrix = colorMatrix;
	}

	@Override
	public Bitmap process(Context context,Bitmap source,boolean recycleSource) {
		Canvas canvas = new Canvas();
		Bitmap newImage = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(newImage);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(colorMatrix)));
		canvas.drawBitmap(source, 0, 0, paint);
		// Detaches the output from the canvas. The source is not recycled, whatever recycleSource
		// says.
		canvas.setBitmap(null);
		return newImage;
	}

	@Override
	protected void parseConfig(Context context, JSONObject config) {
	}

}
