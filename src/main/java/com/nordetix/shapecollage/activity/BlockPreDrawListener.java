/*
 * Before each draw, records the observed view's measured height as the activity's display height
 * and has the activity resize its block fragment to match.
 */
package com.nordetix.shapecollage.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class BlockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final EditActivity activity;
	private final View view;

	BlockPreDrawListener(EditActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public boolean onPreDraw() {
		int height = view.getMeasuredHeight();
		activity.displayHeight = height;
		activity.updateBlockFragmentSize();
		return true;
	}
}
