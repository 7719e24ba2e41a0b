package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the horizontal list library's base list (see HListView).
 */
public abstract class AbsHListView extends AdapterView {

	/**
	 * Item layout params. One object may be shared by several items, so changing it resizes them
	 * all at the next layout.
	 */
	public static class LayoutParams extends LinearLayout.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	public AbsHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
