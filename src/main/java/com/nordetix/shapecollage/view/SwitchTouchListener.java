/*
 * Touch listener that never consumes events; it returns false so each one still reaches
 * SwitchButton's onTouchEvent.
 */
package com.nordetix.shapecollage.view;

import android.view.MotionEvent;
import android.view.View;

class SwitchTouchListener implements View.OnTouchListener {
	final SwitchButton button;

	SwitchTouchListener(SwitchButton button) {
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return false;
	}
}
