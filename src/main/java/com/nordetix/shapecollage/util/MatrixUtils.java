/*
 * Static matrix and bitmap helpers for the collage editor. fit sets a centre-crop matrix for a
 * block and returns its scale and offset; getScale, getTranslateX/Y and getRotation read those
 * values back from any matrix, and getRotation's sign is chosen to match its callers. saveBitmap
 * writes the finished collage as a JPEG on the card, and createIcon draws a frame on a copy of the
 * selected filter icon.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import com.nordetix.shapecollage.config.StoragePaths;
import com.nordetix.shapecollage.geometry.ScaledSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Fitting an image matrix to a block, reading a matrix's scale, offset and turn, saving the
 * collage and marking filter icons.
 */
public class MatrixUtils {

	/** Colour of the frame that marks the selected filter icon. */
	private static final int SELECTED_ICON_FRAME = Color.rgb(0xFF, 0x98, 0x00);

	/**
	 * Sets matrix so the bitmap fills width x height, scaled by the larger of the two ratios and
	 * centred (the overflow is cropped). Returns the scale, with translateX and translateY holding
	 * the translation of the fit. A null bitmap or an empty size resets the matrix and leaves
	 * scale 1.
	 */
	public static ScaledSize fit(Matrix matrix, Bitmap bitmap, int width, int height) {
		ScaledSize size = new ScaledSize();
		// Cleared first, so the early return and the fit both start from identity rather than an
		// earlier transform.
		matrix.reset();
		if (bitmap == null || width <= 0 || height <= 0) {
			return size;
		}
		// Example: a 200x100 bitmap in a 300x300 block gives max(1.5, 3) = 3, so 600x300, and
		// translateX = round((300 - 600) / 2) = -150, translateY = 0.
		size.scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		size.translateX = Math.round((width - bitmap.getWidth() * size.scale) / 2);
		size.translateY = Math.round((height - bitmap.getHeight() * size.scale) / 2);
		// Scales about the origin first, then shifts, so the offset is in block pixels.
		matrix.setScale(size.scale, size.scale);
		matrix.postTranslate(size.translateX, size.translateY);
		return size;
	}

	/** The matrix's scale, the same whatever it is turned by. */
	public static float getScale(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		// For a uniform scale s turned by t, MSCALE_X = s cos t and MSKEW_Y = s sin t, so hypot
		// gives s; e.g. scale 2 turned 90 degrees gives hypot(0, 2) = 2.
		return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
	}

	public static float getTranslateX(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		// Returns the raw offset, which includes any shift caused by rotation about a point.
		return values[Matrix.MTRANS_X];
	}

	public static float getTranslateY(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MTRANS_Y];
	}

	/**
	 * The matrix's turn in degrees, negated: a matrix built with postRotate(t) gives -t, which
	 * the rotate panel's setPendingTransform and the editor's confirm negate back.
	 */
	public static float getRotation(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		// Example: postRotate(30) on identity gives MSCALE_X = cos 30 and MSKEW_Y = sin 30, so
		// atan2 gives 30 and the result is -30.
		return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
	}

	/**
	 * Writes the bitmap as a JPEG into the app's folder on the card. Returns the file's Uri, or
	 * null when the card is not mounted or the file can't be written.
	 */
	public static Uri saveBitmap(Context context, Bitmap bitmap) {
		if (!AppUtils.isExternalStorageMounted()) {
			return null;
		}
		File dir = new File(StoragePaths.rootDir);
		// Makes the folder when it is missing; a failed mkdirs returns null before any file is
		// opened.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return null;
		}
		// The millisecond timestamp keeps names apart across saves.
		File file = new File(dir, "collage_" + System.currentTimeMillis() + ".jpg");
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100; a false return from compress is handled like an I/O error.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		// A file Uri, reached only after the stream has been written and closed.
		return Uri.fromFile(file);
	}

	/**
	 * A copy of the filter icon; the selected one gets a frame around its edge.
	 */
	public static Bitmap createIcon(Bitmap icon, boolean selected) {
		// A mutable ARGB_8888 copy, so the frame can be drawn without touching the source icon.
		Bitmap result = icon.copy(Bitmap.Config.ARGB_8888, true);
		if (selected) {
			// The width is a twelfth of the shorter side in whole pixels, at least 2; e.g. 96x96
			// gives 8 and 18x18 gives 2.
			float border = Math.max(2, Math.min(icon.getWidth(), icon.getHeight()) / 12);
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(border);
			paint.setColor(SELECTED_ICON_FRAME);
			// Inset by half the width so the whole stroke lands inside the bitmap.
			new Canvas(result).drawRect(border / 2, border / 2, result.getWidth() - border / 2,
					result.getHeight() - border / 2, paint);
		}
		return result;
	}
}
