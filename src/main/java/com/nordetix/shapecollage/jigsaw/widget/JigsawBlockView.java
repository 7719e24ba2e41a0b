/*
 * Draws one shaped cell of a jigsaw collage and lets the user move the photo inside it. Inside an
 * offscreen layer, a white fill is cut to the shape bitmap's alpha with DST_IN, and the photo is
 * then painted over it with SRC_ATOP through imageMatrix. With one finger the photo pans while the
 * finger stays on an opaque pixel; off the shape, the block enters SWITCH, the parent
 * ShapeJigsawView shows an overlay, and a release there asks the parent to swap blocks. Two
 * fingers scale the photo within [minScale, 3 × minScale] and rotate it. The parent stores the
 * hash code of the block that owns the current gesture, so other blocks ignore it, and
 * BlockGestureListener routes taps to handleSingleTap.
 */
package com.nordetix.shapecollage.jigsaw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.nordetix.common.bitmap.BitmapDecoder;
import com.nordetix.shapecollage.geometry.ScaledSize;
import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.model.ShapeBlock;
import com.nordetix.shapecollage.util.AssetBitmapLoader;
import com.nordetix.shapecollage.util.MatrixUtils;

public class JigsawBlockView extends View {

	private ShapeBlock shapeBlock;

	private Bitmap currentBitmap;
	private Bitmap shapeBitmap;

	private Paint paint;

	/**
	 * DST_IN keeps the white fill only where the shape bitmap is opaque, which forms the mask;
	 * SRC_ATOP then paints the photo only over that mask.
	 */
	private PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);
	private PorterDuffXfermode srcAtopXfermode = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_ATOP);

	private Matrix imageMatrix;
	private Matrix savedMatrix = new Matrix();
	// 0: idle, 1: dragging, 2: pinching
	private int touchMode = 0;

	private PointF downPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger distance when the second pointer went down; the current distance divided by it gives
	 * the pinch scale factor.
	 */
	private float pinchStartDistance = 1.0f;

	/**
	 * Set when a second pointer goes down and cleared on up or cancel; rotation during a move runs
	 * only while it is non-null.
	 */
	private float[] pointerCoords = null;
	private float startAngle = 0;
	private float currentAngle = 0;

	/**
	 * Pinch scaling is clamped to this range. Both limits are reset from the fitted scale, with
	 * maxScale three times minScale.
	 */
	private float minScale = 1.0f;
	private float maxScale = 1.0f;

	/**
	 * blockArea is the block's rectangle in the coordinates hitTest receives; imageBounds has the
	 * same size but sits at the view's origin, where the mask is drawn.
	 */
	private Rect blockArea = new Rect();
	private Rect imageBounds = new Rect();

	private PointF centerPoint;

	private boolean scaleEnabled = true;
	private boolean rotateEnabled = true;

	private GestureDetector gestureDetector;

	private String imagePath;

	private ShapeJigsawView shapeParent;

	/**
	 * Decode limits read from the parent by updateMaxBlockSize; if either slot is zero, decoding
	 * falls back to the block's own size.
	 */
	private int[] maxBlockSize = new int[2];

	/**
	 * Snapshot of this view's rendering, used for per-pixel hit tests; it is built on first need
	 * and dropped when a gesture ends, so the next gesture tests against the current image.
	 */
	private Bitmap cacheBitmap;

	/**
	 * Fitted base transform; applyTransform and the getNew* readers express the image matrix
	 * relative to it.
	 */
	private ScaledSize matrixData;
	private float[] viewCenter;
	private float[] mappedCenter;

	public JigsawBlockView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setDrawingCacheEnabled(true);
		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		imageMatrix = new Matrix();
		centerPoint = new PointF();
		gestureDetector = new GestureDetector(getContext(),
				new BlockGestureListener(this));
	}

	/**
	 * Loads the mask bitmap, copies the block's bounds into blockArea and sizes imageBounds to the
	 * block so the mask is drawn at the view's origin.
	 */
	public void setShapeBlock(ShapeBlock shapeBlock) {
		this.shapeBlock = shapeBlock;
		loadShapeBitmap();
		blockArea.left = shapeBlock.getLeft();
		blockArea.top = shapeBlock.getTop();
		blockArea.right = shapeBlock.getRight();
		blockArea.bottom = shapeBlock.getBottom();
		imageBounds.left = 0;
		imageBounds.top = 0;
		imageBounds.right = shapeBlock.getWidth();
		imageBounds.bottom = shapeBlock.getHeight();
		postInvalidate();
	}

	private void loadShapeBitmap() {
		// Visible blocks take their mask from an asset path; other blocks decode it from the
		// block's source file path.
		if (shapeBlock.isVisible())
			shapeBitmap = AssetBitmapLoader.loadBitmap(getContext(),
					shapeBlock.getShapePath());
		else
			shapeBitmap = BitmapFactory.decodeFile(shapeBlock.getSourcePath());
	}

	private void reloadImageBlock() {
		// Decodes the photo no larger than the parent's max block size, or the block size when
		// that is unknown, then fits it; the state becomes NORMAL, or EMPTY when no bitmap
		// results.
		imagePath = shapeBlock.getPhotoPath();
		if (shapeBlock != null && !TextUtils.isEmpty(imagePath)) {
			int bitmapWidth;
			int bitmapHeight;
			updateMaxBlockSize();
			if (maxBlockSize[0] > 0 && maxBlockSize[1] > 0) {
				bitmapWidth = maxBlockSize[0];
				bitmapHeight = maxBlockSize[1];
			} else {
				bitmapWidth = shapeBlock.getWidth();
				bitmapHeight = shapeBlock.getHeight();
			}
			currentBitmap = BitmapDecoder.decodeBitmap(imagePath,
					bitmapWidth, bitmapHeight,
					BitmapDecoder.getImageOrientation(imagePath));
		} else {
			currentBitmap = null;
		}
		if (currentBitmap != null) {
			matrixData = MatrixUtils.fit(imageMatrix,
					currentBitmap, shapeBlock.getWidth(),
					shapeBlock.getHeight());
			// Example: a fitted scale of 0.5 allows pinching from 0.5 to 1.5.
			minScale = matrixData.scale;
			maxScale = minScale * 3.0f;
			shapeBlock.setBlockState(BlockState.NORMAL);
		} else {
			shapeBlock.setBlockState(BlockState.EMPTY);
		}
		postInvalidate();
	}

	public void setImagePath(String imagePath) {
		shapeBlock.setPhotoPath(imagePath);
		reloadImageBlock();
	}

	/**
	 * Records the path without decoding or redrawing; reloadBitmap and getOriginalBitmap read it
	 * later.
	 */
	public void setImagePathOnly(String imagePath) {
		shapeBlock.setPhotoPath(imagePath);
		this.imagePath = imagePath;
	}

	public void setImageBitmap(Bitmap bitmap) {
		updateImage(null, bitmap, false);
	}

	public void updateBitmap(Bitmap bitmap, boolean resetMatrix) {
		updateImage(this.imagePath, bitmap, resetMatrix);
	}

	/**
	 * An empty path keeps the stored one. Without resetMatrix the current pan, zoom and rotation
	 * carry over to the new bitmap; with it the bitmap is refitted and the scale limits
	 * recomputed.
	 */
	public void updateImage(String imagePath, Bitmap bitmap, boolean resetMatrix) {
		if (!TextUtils.isEmpty(imagePath)) {
			this.imagePath = imagePath;
			shapeBlock.setPhotoPath(this.imagePath);
		}
		currentBitmap = bitmap;
		if (resetMatrix) {
			matrixData = MatrixUtils.fit(imageMatrix, currentBitmap,
					shapeBlock.getWidth(), shapeBlock.getHeight());
			minScale = matrixData.scale;
			maxScale = minScale * 3.0f;
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (shapeBlock == null || shapeBitmap == null)
			return;

		// The layer is the size of the block, so the transfer modes blend only with this block's
		// own pixels and not with whatever lies under the view.
		int layerCount = canvas.saveLayer(0, 0, shapeBlock.getWidth(),
				shapeBlock.getHeight(), paint,
				Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG
						| Canvas.ALL_SAVE_FLAG);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, shapeBlock.getWidth(), shapeBlock.getHeight(),
				paint);
		paint.setXfermode(dstInXfermode);

		if (shapeBitmap != null)
			canvas.drawBitmap(shapeBitmap, null, imageBounds, paint);

		// From here on, whatever the block state draws lands only on the masked area.
		paint.setXfermode(srcAtopXfermode);

		drawByBlockState(canvas);

		// Cleared so that later draws with the shared paint start without a transfer mode.
		paint.setXfermode(null);
		canvas.restoreToCount(layerCount);
	}

	private void drawByBlockState(Canvas canvas) {
		switch (shapeBlock.getBlockState()) {
		case NORMAL:
			drawNormal(canvas);
			break;
		case EMPTY:
			drawEmpty(canvas);
			break;
		case SWITCH:
			drawSwitch(canvas);
			break;
		default:
			break;
		}
	}

	/**
	 * Draws nothing, which leaves the white mask shape showing.
	 */
	private void drawEmpty(Canvas canvas) {
	}

	private void drawNormal(Canvas canvas) {
		if (currentBitmap != null)
			canvas.drawBitmap(currentBitmap, imageMatrix, paint);
		else {
			paint.setColor(Color.GRAY);
			canvas.drawRect(0, 0, shapeBlock.getWidth(), shapeBlock.getHeight(),
					paint);
		}
	}

	/**
	 * A gray fill marks the block whose photo is being dragged out for a swap.
	 */
	private void drawSwitch(Canvas canvas) {
		paint.setColor(Color.GRAY);
		canvas.drawRect(0, 0, shapeBlock.getWidth(), shapeBlock.getHeight(),
				paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Zero means no block owns the gesture; while another block owns it, this view passes
		// events to View's default handling.
		ShapeJigsawView shapeParent = getShapeParent();
		int touchingBlockCode = shapeParent.getTouchingBlockCode();
		if (touchingBlockCode != 0 && touchingBlockCode != hashCode()) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			final float x = event.getX(), y = event.getY();
			// A down on a transparent pixel, outside the shape, is not claimed, so no gesture
			// starts in this block.
			if (!hitTestPixel(x, y)) {
				return super.onTouchEvent(event);
			}
			shapeParent.setTouchingBlockCode(hashCode());
			// The matrix at gesture start; moves rebuild from it using the total offset since down
			// rather than adding per-event deltas.
			savedMatrix.set(imageMatrix);
			downPoint.set(x, y);
			touchMode = 1;
			pointerCoords = null;
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN:
			pinchStartDistance = pinchDistance(event);
			// Pinching starts only when the fingers are more than 10 px apart, which keeps the
			// scale ratio off a tiny divisor; rotation is set up either way.
			if (pinchStartDistance > 10) {
				savedMatrix.set(imageMatrix);
				computeMidpoint(midPoint, event);
				touchMode = 2;
			}
			pointerCoords = new float[4];
			pointerCoords[0] = event.getX(0);
			pointerCoords[1] = event.getX(1);
			pointerCoords[2] = event.getY(0);
			pointerCoords[3] = event.getY(1);
			startAngle = rotationAngle(event);
			break;
		// Any lift ends drag and pinch, but the gesture finishes only on the last lift, when the
		// event still counts that one pointer.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			touchMode = 0;
			pointerCoords = null;
			if (event.getPointerCount() == 1) {
				shapeParent.clearOverlayBitmap();
				// A release in SWITCH state over a transparent pixel asks the parent to swap with
				// the block at the view's translation plus the touch point.
				if (shapeBlock.getBlockState() == BlockState.SWITCH
						&& !hitTestPixel(event.getX(), event.getY())) {
					shapeParent.swapBlockAtPoint(this,
							getAdjustedX(event), getAdjustedY(event));
				}
				// Dropping the snapshot makes the next hit test redraw it with the photo in its
				// new place.
				cacheBitmap = null;
				if (shapeBlock.getBlockState() == BlockState.SWITCH)
					shapeBlock.setBlockState(BlockState.NORMAL);
				shapeParent.setTouchingBlockCode(0);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A parent took the gesture: ends it as an up would, without a swap.
			touchMode = 0;
			pointerCoords = null;
			shapeParent.clearOverlayBitmap();
			if (shapeBlock.getBlockState() == BlockState.SWITCH)
				shapeBlock.setBlockState(BlockState.NORMAL);
			shapeParent.setTouchingBlockCode(0);
			break;
		case MotionEvent.ACTION_MOVE:
			// The test uses the snapshot taken at down. While the finger stays on an opaque pixel
			// the photo pans; once it leaves, the block enters SWITCH and the parent shows the
			// photo as an overlay at the finger.
			if (touchMode == 1) {
				if (hitTestPixel(event.getX(), event.getY())) {
					imageMatrix.set(savedMatrix);
					float dx = event.getX() - downPoint.x;
					float dy = event.getY() - downPoint.y;
					imageMatrix.postTranslate(dx, dy);
					centerPoint.offset(dx, dy);
					if (shapeBlock.getBlockState() == BlockState.SWITCH)
						shapeBlock.setBlockState(BlockState.NORMAL);
					shapeParent.setOverlayBitmap(null, 0, 0);
				} else {
					shapeBlock.setBlockState(BlockState.SWITCH);
					shapeParent.setOverlayBitmap(currentBitmap,
							(int) getAdjustedX(event), (int) getAdjustedY(event));
				}
			} else if (touchMode == 2) {
				imageMatrix.set(savedMatrix);
				if (scaleEnabled) {
					float newDist = pinchDistance(event);
					float scale;
					if (newDist > 10) {
						scale = newDist / pinchStartDistance;

						// Example: fingers that started 100 px apart and are now 150 px apart give
						// 1.5; at a current scale of 1.0 with maxScale 1.2, the clamp cuts it to
						// 1.2.
						float currentScale = MatrixUtils.getScale(imageMatrix);
						if (currentScale * scale < minScale) {
							scale = minScale / currentScale;
						}
						if (currentScale * scale > maxScale) {
							scale = maxScale / currentScale;
						}
						imageMatrix.postScale(scale, scale, midPoint.x,
								midPoint.y);
					}
				}
				// Rotation is the change in angle of the line between the first two pointers since
				// the second went down. It pivots on the block's center and is applied after any
				// scaling.
				if (rotateEnabled && pointerCoords != null && event.getPointerCount() >= 2) {
					currentAngle = rotationAngle(event);
					float imageRotationAngle = currentAngle - startAngle;
					imageMatrix.postRotate(imageRotationAngle, shapeBlock.getWidth() / 2, shapeBlock.getHeight() / 2);
				}
			}
			break;

		}
		// Each event also reaches the gesture detector, which reports taps; returning true keeps
		// the rest of the gesture coming to this view.
		gestureDetector.onTouchEvent(event);
		postInvalidate();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Seeds the center point and its image-mapped copy from the current size; applyTransform
		// later overwrites both arrays.
		centerPoint.set(getWidth() / 2, getHeight() / 2);
		viewCenter = new float[] { getWidth() / 2, getHeight() / 2 };
		mappedCenter = viewCenter.clone();
		imageMatrix.mapPoints(mappedCenter, viewCenter);
	}

	/**
	 * EMPTY reports an empty-block click to the parent, and SWITCH returns to NORMAL. NORMAL either
	 * reports an image-block click or swaps it with the parent's switching block.
	 */
	void handleSingleTap(MotionEvent event) {
		ViewParent parent = getParent();
		if (parent != null && parent instanceof ShapeJigsawView) {
			ShapeJigsawView jigsawView = (ShapeJigsawView) parent;
			switch (shapeBlock.getBlockState()) {
			case EMPTY:
				jigsawView.onEmptyBlockClick(this, event);
				break;
			case SWITCH:
				setBlockState(BlockState.NORMAL);
				break;
			case NORMAL:
				// A NORMAL block swaps when the parent already has a block waiting in switch mode;
				// otherwise the tap counts as an image click.
				if (jigsawView.getSwitchingBlockView() == null) {
					jigsawView.onImageBlockClick(this, event);
				} else {
					jigsawView.swapWithSwitchingBlock(this);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Takes view-local coordinates. A point outside the snapshot or on a fully transparent pixel
	 * misses; because the snapshot comes from draw, the mask and the current photo placement
	 * decide the result.
	 */
	private boolean hitTestPixel(float x, float y) {
		boolean result = false;
		if (cacheBitmap == null) {
			getCacheBitmap();
		}
		if (!(x >= cacheBitmap.getWidth() || y >= cacheBitmap.getHeight())
				&& !(x < 0 || y < 0) && cacheBitmap.getPixel((int) x, (int) y) != Color.TRANSPARENT) {
			result = true;
		}
		return result;
	}

	/**
	 * Takes coordinates in blockArea's frame: a rectangle test first, then a pixel test after
	 * shifting by the block's left and top.
	 */
	public boolean hitTest(int x, int y) {
		boolean result = getArea().contains(x, y);
		if (result)
			return hitTestPixel(x - shapeBlock.getLeft(), y - shapeBlock.getTop());
		return result;
	}

	public Rect getArea() {
		return blockArea;
	}

	private Bitmap getCacheBitmap() {
		// ARGB_8888 keeps the alpha channel that the pixel test reads.
		cacheBitmap = Bitmap.createBitmap(shapeBlock.getWidth(),
				shapeBlock.getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(cacheBitmap));
		return cacheBitmap;
	}

	public String getImagePath() {
		return shapeBlock == null ? null : shapeBlock.getPhotoPath();
	}

	public int getShapeIndex() {
		return shapeBlock == null ? 0 : shapeBlock.getBlockIndex();
	}

	/**
	 * Decodes the stored path again but keeps the image matrix and block state, unlike
	 * reloadImageBlock.
	 */
	public void reloadBitmap() {
		if (!TextUtils.isEmpty(imagePath)) {
			int maxWidth = shapeBlock.getWidth();
			int maxHeight = shapeBlock.getHeight();
			updateMaxBlockSize();
			if (maxBlockSize[0] > 0 && maxBlockSize[1] > 0) {
				maxWidth = maxBlockSize[0];
				maxHeight = maxBlockSize[1];
			}
			currentBitmap = BitmapDecoder.decodeBitmap(imagePath,
                    maxWidth, maxHeight,
                    BitmapDecoder.getImageOrientation(imagePath));
			postInvalidate();
		}
	}

	/**
	 * Decodes a new bitmap with the same size limits as reloadBitmap and leaves the view's state
	 * as it is.
	 */
	public Bitmap getOriginalBitmap() {
		if (TextUtils.isEmpty(imagePath)) return null;
		int maxWidth = shapeBlock.getWidth();
		int maxHeight = shapeBlock.getHeight();
		updateMaxBlockSize();
		if (maxBlockSize[0] > 0 && maxBlockSize[1] > 0) {
			maxWidth = maxBlockSize[0];
			maxHeight = maxBlockSize[1];
		}
		return BitmapDecoder.decodeBitmap(imagePath, maxWidth, maxHeight, BitmapDecoder.getImageOrientation(imagePath));
	}

	private float pinchDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/** Calculate midpoint from two fingers */
	private void computeMidpoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Degrees of the vector from pointer 1 to pointer 0, from -180 to 180.
	 */
	private float rotationAngle(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		return (float) Math.toDegrees(Math.atan2(delta_y, delta_x));
	}

	public ShapeJigsawView getShapeParent() {
		if (shapeParent == null) {
			ViewParent parent = getParent();
			if (parent != null && parent instanceof ShapeJigsawView) {
				ShapeJigsawView jigsawView = (ShapeJigsawView) parent;
				if (jigsawView != null)
					shapeParent = jigsawView;
			}
		}
		return shapeParent;
	}

	/**
	 * Adds the view's translation to the local touch point; the layout offset from getLeft is not
	 * included.
	 */
	public float getAdjustedX(MotionEvent event) {
		return getTranslationX() + event.getX();
	}

	public float getAdjustedY(MotionEvent event) {
		return getTranslationY() + event.getY();
	}

	public Bitmap getCurrentBitmap() {
		return currentBitmap;
	}

	public Bitmap getShapeBitmap() {
		return shapeBitmap;
	}

	public int getBlockWidth() {
		return blockArea.width();
	}

	public int getBlockHeight() {
		return blockArea.height();
	}

	public void setBlockState(BlockState state) {
		shapeBlock.setBlockState(state);
		postInvalidate();
	}

	public void setBlockStateOnly(BlockState state) {
		shapeBlock.setBlockState(state);
	}

	public BlockState getBlockState() {
		return shapeBlock.getBlockState();
	}

	public void clearBitmaps() {
		this.currentBitmap = null;
		this.shapeBitmap = null;
	}

	/**
	 * Rebuilds the image matrix from a scale and translation relative to the
	 * base matrix data, then rotates it around the mapped origin.
	 */
	public void applyTransform(final float angle, final float scale,
			final float transX, final float transY) {
		if (viewCenter == null || mappedCenter == null) {
			viewCenter = new float[2];
			mappedCenter = new float[2];
		}
		viewCenter[0] = 0;
		viewCenter[1] = 0;
		mappedCenter[0] = 0;
		mappedCenter[1] = 0;
		// Example: with base scale 0.5, base translate (10, 20), scale 2 and trans (40, 0), the
		// matrix scales by 1.0 and moves to (30, 20), which is also the rotation pivot.
		float newScale = scale * matrixData.scale;
		imageMatrix.setScale(newScale, newScale);
		imageMatrix.postTranslate(matrixData.translateX, matrixData.translateY);
		imageMatrix.postTranslate(matrixData.scale * transX, matrixData.scale * transY);
		imageMatrix.mapPoints(mappedCenter, viewCenter);
		imageMatrix.postRotate(angle, mappedCenter[0], mappedCenter[1]);
		postInvalidate();
	}

	/**
	 * These divide the base scale out of the matrix; with angle 0 in the applyTransform example
	 * they return 2, 40 and 0.
	 */
	public float getNewScale() {
		return MatrixUtils.getScale(imageMatrix) / matrixData.scale;
	}

	public float getNewTransX() {
		return (MatrixUtils.getTranslateX(imageMatrix) - matrixData.translateX) / matrixData.scale;
	}

	public float getNewTransY() {
		return (MatrixUtils.getTranslateY(imageMatrix) - matrixData.translateY) / matrixData.scale;
	}

	public float getNewRotate() {
		return MatrixUtils.getRotation(imageMatrix);
	}

	/**
	 * Zero-based: one less than the block index that getShapeIndex returns.
	 */
	public int getIndex() {
		return shapeBlock.getBlockIndex() - 1;
	}

	public Matrix getImageMatrix() {
		return imageMatrix;
	}

	/**
	 * Replaces the base transform without touching the image matrix, and resets the scale limits
	 * from it as a fit would.
	 */
	public void setMatrixData(ScaledSize matrixData) {
		this.matrixData = matrixData;
		minScale = this.matrixData.scale;
		maxScale = minScale * 3.0f;
	}

	/**
	 * Reads the limits through getShapeParent, so the view must be attached to a ShapeJigsawView
	 * first.
	 */
	public void updateMaxBlockSize() {
		ShapeJigsawView shapeParent = getShapeParent();
		maxBlockSize[0] = shapeParent.getMaxBlockWidth();
		maxBlockSize[1] = shapeParent.getMaxBlockHeight();
	}
}
