/*
 * Works out how much space to put around items of a fixed size so they spread evenly across the
 * screen width.
 */
package com.nordetix.shapecollage.util;

import android.content.Context;

/**
 * Sizes worked out from the screen.
 */
public class ViewUtil {

	/**
	 * The gap that spreads the screen width left by (gaps - 1) items of itemSize evenly over gaps
	 * gaps (one at each edge and one between each pair), never less than minSpacing.
	 */
	public static int computeSpacing(Context context, int itemSize, int gaps,
			int minSpacing) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// Example: width 1080, itemSize 300 and 4 gaps give (1080 - 900) / 4 = 45; when the items
		// don't fit, the result goes negative and the minimum applies.
		int spacing = (width - (gaps - 1) * itemSize) / gaps;
		return Math.max(spacing, minSpacing);
	}
}
