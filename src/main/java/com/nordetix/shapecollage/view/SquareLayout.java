/*
 * A focusable FrameLayout that takes focus on each touch and measures with the width spec in place
 * of the height spec, so its height follows the width constraint; an exact width W gives a W by W
 * square.
 */
package com.nordetix.shapecollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

	public SquareLayout(Context context) {
		super(context);
		initFocus();
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFocus();
	}

	private void initFocus() {
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		requestFocus();
		return super.onTouchEvent(event);
	}

	/**
	 * 测量大小，用于widthMeasureSpec作为widthMeasureSpec、heightMeasureSpec的spec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
