/*
 * Shows a photo cut to a shape mask and lets the user drag it with one finger and pinch-zoom and
 * rotate it with two. One Matrix holds the photo's placement: onLayout and setBitmap fit it
 * through MatrixUtils.fit and keep the fitted scale as the minimum zoom, touch events edit it, and
 * onDraw applies it. The getNew* getters express the placement relative to that fit, and
 * setPendingTransform stores one for onLayout to restore. Touches count only where the shape is
 * drawn, tested on a bitmap snapshot of the view.
 */
package com.nordetix.shapecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.shapecollage.geometry.ScaledSize;
import com.nordetix.shapecollage.util.MatrixUtils;

public class RotateBlockView extends View {
	private Bitmap bitmap;
	private Bitmap shapeBitmap;
	/**
	 * Snapshot of the drawn view used for hit testing, rebuilt on the first touch after a gesture
	 * ends.
	 */
	private Bitmap cacheBitmap;

	private PorterDuffXfermode xfermodeDstIn = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);
	private PorterDuffXfermode xfermodeSrcAtop = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_ATOP);

	private Matrix matrix;
	private Paint paint;
	private Rect bounds;

	float[] matrixValues = new float[9];
	private float scaleCoefficient;
	/**
	 * minScale is the fit scale and maxScale is three times it; both are reset whenever the fit is
	 * recomputed.
	 */
	private float minScale = 1.0f;
	private float maxScale = 1.0f;
	private ScaledSize fitInfo = null;
	/**
	 * Matrix at gesture start. Each move rebuilds matrix from it, so changes do not pile up across
	 * events.
	 */
	private Matrix savedMatrix = new Matrix();
	private float[] srcPoints;
	private float[] dstPoints;
	private int touchMode = 0;
	private static final int Mode_None = 0;
	private static final int Mode_Drag = 1;
	private static final int Mode_Zoom = 2;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float startSpacing = 1.0f;
	/**
	 * Non-null only while two fingers are down, where it acts as the flag that enables rotation.
	 */
	private float[] pointerCoords = null;
	private float startAngle = 0;
	private float currentAngle = 0;
	private boolean hasPendingTransform = false;
	private float rotateAngle ;
	private float scaleFactor;
	private float transX;
	private float transY;

	public RotateBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();

	}

	private void initViews() {
		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		matrix = new Matrix();
		bounds = new Rect();
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (shapeBitmap != null && bitmap != null) {
			// Drawing happens in an offscreen layer. A white fill comes first, then the shape
			// drawn with DST_IN keeps white only where the shape is opaque, then the photo drawn
			// with SRC_ATOP lands only on that white, so the photo appears cut to the shape.
			int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
					Canvas.ALL_SAVE_FLAG);
			paint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			paint.setXfermode(xfermodeDstIn);
			if (shapeBitmap != null) {
				canvas.drawBitmap(shapeBitmap, null, bounds, paint);
			}
			paint.setXfermode(xfermodeSrcAtop);
			canvas.drawBitmap(bitmap, matrix, paint);
			paint.setXfermode(null);
			canvas.restoreToCount(sc);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The fit depends on the view size, so it is redone on each layout, and a pending
		// transform then replaces the fitted placement.
		bounds.set(0, 0, getWidth(), getHeight());
		fitInfo = MatrixUtils.fit(matrix, bitmap, bounds.width(),
				bounds.height());
		minScale = fitInfo.scale;
		maxScale = minScale * 3.0f;
		if (hasPendingTransform) {
			applyPendingTransform();
		}
		postInvalidate();
	}

	public void setShapeBitmap(Bitmap shapeBitmap) {
		this.shapeBitmap = shapeBitmap;
		postInvalidate();

	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		fitInfo = MatrixUtils.fit(matrix, this.bitmap, bounds.width(),
				bounds.height());
		minScale = fitInfo.scale;
		maxScale = 3.0f * minScale;
		postInvalidate();
		srcPoints = new float[] { bitmap.getWidth() / 2.0f,
				bitmap.getHeight() / 2.0f };
		dstPoints = srcPoints.clone();
		matrix.mapPoints(dstPoints, srcPoints);
	}

	public void setScaleCoefficient(float scaleCoefficient) {
		this.scaleCoefficient = scaleCoefficient;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float y = event.getY();
			// touches outside the visible shape are not handled here
			if (!hitTestShape(x, y)) {
				// Dropped as after a gesture, so the next touch samples the current image.
				cacheBitmap = null;
				return super.onTouchEvent(event);
			}
			savedMatrix.set(matrix);
			startPoint.set(x, y);
			touchMode = Mode_Drag;
			pointerCoords = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Zoom starts only when the fingers are over 10 px apart, which keeps the division by
			// startSpacing away from tiny values.
			startSpacing = getFingerSpacing(event);
			if (startSpacing > 10f) {
				savedMatrix.set(matrix);
				computeMidPoint(midPoint, event);
				touchMode = Mode_Zoom;
			}
			pointerCoords = new float[4];
			pointerCoords[0] = event.getX(0);
			pointerCoords[1] = event.getX(1);
			pointerCoords[2] = event.getY(0);
			pointerCoords[3] = event.getY(1);
			startAngle = getFingerAngle(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == Mode_Drag) {
				matrix.set(savedMatrix);
				float transX = event.getX() - startPoint.x;
				float transY = event.getY() - startPoint.y;
				matrix.postTranslate(transX, transY);
			} else if (touchMode == Mode_Zoom) {
				matrix.set(savedMatrix);
				float newDist = getFingerSpacing(event);
				if (newDist > 10f) {
					// Clamp example: fit scale 0.5 gives limits 0.5 to 1.5. At scale 1.0, fingers
					// spreading from 100 to 200 px give factor 2, and 2.0 exceeds 1.5, so the
					// factor becomes 1.5.
					float scaleFac = newDist / startSpacing;
					float tmpScale = MatrixUtils.getScale(matrix) * scaleFac;
					if (tmpScale < minScale) {
						scaleFac = minScale / MatrixUtils.getScale(matrix);
					}
					if (tmpScale > maxScale) {
						scaleFac = maxScale / MatrixUtils.getScale(matrix);
					}
					matrix.postScale(scaleFac, scaleFac, midPoint.x, midPoint.y);
				}

				if (pointerCoords != null && event.getPointerCount() >= 2) {
					currentAngle = getFingerAngle(event);
					float deltaAngle = currentAngle - startAngle;
					float[] values = new float[9];
					matrix.getValues(values);
					// Turns by the total angle since the second finger went down, pivoting on the
					// view centre rather than on the finger midpoint.
					matrix.postRotate(deltaAngle, bounds.width()/2,
							bounds.height()/2);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture, so after a pinch the remaining finger does not
			// drag until a new down.
			touchMode = Mode_None;
			pointerCoords = null;
			// Only the last finger's up reports one pointer, so the snapshot is dropped once the
			// gesture ends.
			if (event.getPointerCount() == 1)
				cacheBitmap = null;
			break;
		}
		postInvalidate();
		return true;
	}

	private float getFingerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void computeMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float getFingerAngle(MotionEvent event) {
		double deltaX = (event.getX(0) - event.getX(1));
		double deltaY = (event.getY(0) - event.getY(1));
		double rad = Math.atan2(deltaY, deltaX);
		return (float) Math.toDegrees(rad);
	}

	public void clearBitmaps() {
		bitmap = null;
		shapeBitmap = null;
	}

	public void resetTransform() {
		if ((matrix != null || bitmap != null)) {
			fitInfo = MatrixUtils.fit(matrix, bitmap, bounds.width(),
					bounds.height());
			minScale = fitInfo.scale;
			maxScale = 3.0f * minScale;
			postInvalidate();
		}
	}

	public float getNewScale() {
		// Zoom relative to the fit, as MatrixUtils.getScale reports it: 1 at the fitted size and 3
		// at the limit.
		return MatrixUtils.getScale(matrix) / minScale;
	}

	/**
	 * Offset from the fitted position (fitInfo.translateX), divided by
	 * the fit scale. applyPendingTransform multiplies it back.
	 */
	public float getNewTransX() {
		return (MatrixUtils.getTranslateX(matrix) - fitInfo.translateX)
				/ minScale;
	}

	public float getNewTransY() {
		return (MatrixUtils.getTranslateY(matrix) - fitInfo.translateY)
				/ minScale;
	}

	public float getNewRotate() {
		return MatrixUtils.getRotation(matrix);
	}

	public void setPendingTransform(float newRotate, float scale, float tranX,
			float tranY) {
		rotateAngle = newRotate;
		scaleFactor = scale;
		transX = tranX;
		transY = tranY;
		
		hasPendingTransform = true;
	}

	private void applyPendingTransform() {
		if (srcPoints == null
				|| dstPoints == null) {
			srcPoints = new float[2];
			dstPoints = new float[2];
		}
		srcPoints[0] = 0;
		srcPoints[1] = 0;
		dstPoints[0] = 0;
		dstPoints[1] = 0;
		// Rebuilds the matrix in order: fit scale times the stored zoom, then the fitted offset,
		// then the stored offset scaled back to pixels. Example: fit scale 0.5 at x 20, with zoom
		// 2 and transX 10, gives scale 1.0 and x 25. The rotation then turns by the negated stored
		// angle around the point where the bitmap's top-left corner lands.
		float scale = scaleFactor * fitInfo.scale;
		matrix.setScale(scale, scale);
				
	
		matrix.postTranslate(fitInfo.translateX, fitInfo.translateY);
		
		matrix.postTranslate(transX * fitInfo.scale, transY * fitInfo.scale);

		matrix.mapPoints(dstPoints, srcPoints);
		matrix.postRotate(-rotateAngle, dstPoints[0], dstPoints[1]);
		postInvalidate();
	}

	private boolean hitTestShape(float touchX, float touchY) {
		boolean hit = false;
		if (cacheBitmap == null) {
			getCacheBitmap();
		}
		// Points outside the snapshot miss. Inside it, any pixel that is not fully transparent is
		// a hit, which after masking means a point on the shape.
		if (touchX >= cacheBitmap.getWidth() || touchY >= cacheBitmap.getHeight())
			return hit;
		if (touchX < 0 || touchY < 0)
			return hit;
		if (cacheBitmap.getPixel((int) touchX, (int) touchY) != Color.TRANSPARENT) {
			hit = true;
		}
		return hit;
	}

	private Bitmap getCacheBitmap() {
		cacheBitmap = Bitmap.createBitmap(bounds.width(),
				bounds.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cacheBitmap);
		// draw runs the whole drawing path, onDraw included, into the bitmap-backed canvas.
		draw(canvas);
		return cacheBitmap;
	}
}
