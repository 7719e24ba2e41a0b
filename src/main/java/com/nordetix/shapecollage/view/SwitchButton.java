/*
 * An on/off switch drawn from bitmaps that toggles on a click or on a horizontal drag past half
 * its travel. A drag moves offset, onDraw turns offset and checked into a window on the background
 * and mask images, and release either snaps back or flips checked and calls the listener. The view
 * takes the thumb image's size, and the travel is how much wider the background is.
 */
package com.nordetix.shapecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.shapecollage.R;

public class SwitchButton extends View implements View.OnClickListener {

	private float touchX = 0.0F;
	private boolean checked = false;
	private float downX = 0.0F;
	private Rect clipRect = null;
	private Rect srcRect = null;
	private int offset = 0;
	private Paint paint = null;
	private OnCheckedChangeListener listener = null;
	private int maxOffset;
	private Bitmap backgroundBitmap;
	private Bitmap maskBitmap;
	private Bitmap thumbBitmap;
	private Bitmap frameBitmap;

	private boolean dragged = false;

	public SwitchButton(Context context) {
		this(context, null);

	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources();

	}

	public void initResources() {
		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_bg);
		maskBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_mask);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_on_thumb);
		frameBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_frame);
		setOnClickListener(this);
		this.setOnTouchListener(new SwitchTouchListener(this));

		// Travel: a 100 px background and a 40 px thumb give 60.
		maxOffset = backgroundBitmap.getWidth() - thumbBitmap.getWidth();
		clipRect = new Rect(0, 0, thumbBitmap.getWidth(),
				thumbBitmap.getHeight());
		srcRect = new Rect();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(thumbBitmap.getWidth(), thumbBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// When checked or dragged right, the window ends offset px short of the background's right
		// end; otherwise it starts at -offset. With travel 60 and a 40 px thumb, checked shows
		// 60..100, unchecked shows 0..40, and unchecked dragged to -30 shows 30..70.
		if ((offset > 0)
				|| (offset == 0 && checked == true)) {
			if (srcRect != null)
				srcRect.set(maxOffset - offset, 0, backgroundBitmap.getWidth()
						- offset, thumbBitmap.getHeight());
		} else if ((offset < 0)
				|| (offset == 0 && checked == false)) {
			if (srcRect != null)
				srcRect.set(-offset, 0, thumbBitmap.getWidth() - offset,
						thumbBitmap.getHeight());
		}
		int sc = canvas.saveLayer(new RectF(clipRect), null,
				Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(backgroundBitmap, srcRect, clipRect, null);
		canvas.drawBitmap(maskBitmap, srcRect, clipRect, null);
		canvas.drawBitmap(thumbBitmap, 0, 0, null);
		// DST_IN keeps only what lies under the frame's opaque pixels, trimming the composed
		// switch to the frame's outline.
		canvas.drawBitmap(frameBitmap, 0, 0, paint);
		canvas.restoreToCount(sc);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// With travel 60, a release 1 to 29 px out snaps back and one 31 to 60 px out toggles.
			if (Math.abs(offset) > 0 && Math.abs(offset) < maxOffset / 2) {
				offset = 0;
				invalidate();
			} else if (Math.abs(offset) > maxOffset / 2
					&& Math.abs(offset) <= maxOffset) {
				offset = offset > 0 ? maxOffset : -maxOffset;
				checked = !checked;
				if (listener != null) {
					listener.onCheckedChanged(this, checked);
				}
				invalidate();
				// invalidate only schedules a draw, so the draw sees offset 0 and the new resting
				// state.
				offset = 0;
			} else
				if(offset == 0 && dragged){
					offset = 0;
					dragged = false;
				}
				else{
					// Without a drag, the event goes to View, which turns a tap into onClick.
					return super.onTouchEvent(event);
				}

			break;
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragged = false;
		// No break above: the down event falls through to default, which redraws and hands it to
		// View so click detection starts.
		default:
			invalidate();
			return super.onTouchEvent(event);
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();
			// A checked switch tracks only rightward drags and an unchecked one only leftward; a
			// drag the other way pins offset to 0.
			offset = (int) (touchX - downX);
			//将滑到头的滑块反向滑动的频率最小化
			if (checked && offset < 0
					|| !checked && offset > 0) {
				dragged = true;
				offset = 0;
			}
			if (Math.abs(offset) > maxOffset) {
				offset = offset > 0 ? maxOffset : -maxOffset;
			}
			invalidate();
			break;

		}
		return true;
	}

	public void setOnChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		offset = checked ? maxOffset : -maxOffset;
		checked = !checked;
		if (listener != null) {
			listener.onCheckedChanged(this, checked);
		}
		invalidate();
		offset = 0;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

}
