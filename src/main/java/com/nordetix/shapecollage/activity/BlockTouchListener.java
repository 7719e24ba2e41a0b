/*
 * Swallows every touch on the view it is attached to, because onTouch always returns true and no
 * event passes on.
 */
package com.nordetix.shapecollage.activity;

import android.view.MotionEvent;
import android.view.View;

class BlockTouchListener implements View.OnTouchListener {
	final EditActivity activity;

	BlockTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
