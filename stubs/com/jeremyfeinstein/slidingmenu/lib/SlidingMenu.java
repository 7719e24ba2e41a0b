package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding menu library (not served by any registry): a layer over the activity's
 * content that holds the menu, hidden until toggle() shows it. It does not slide, fade or follow
 * swipes; the menu covers the content but for the behind offset on the menu's far side.
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout menu;
	private int mode = LEFT;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		menu = new FrameLayout(context);
		// swallows touches on the open menu, so the content under it gets none
		menu.setClickable(true);
		menu.setVisibility(View.GONE);
		addView(menu);
		placeMenu();
	}

	/** LEFT or RIGHT: the side the menu opens on. */
	public void setMode(int mode) {
		this.mode = mode;
		placeMenu();
	}

	/** The menu follows no touches here, so the touch mode has nothing to set. */
	public void setTouchModeAbove(int touchMode) {
	}

	/** The width of content left uncovered beside the open menu. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		placeMenu();
	}

	/** The menu does not slide here, so there is nothing to fade. */
	public void setFadeDegree(float degree) {
	}

	/** Lays this menu layer over the activity's content; the slide style makes no difference here. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutRes) {
		menu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, menu, true);
	}

	/** Toggles the menu: shows it when hidden, hides it when shown. */
	public void toggle() {
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	private void placeMenu() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Any mode but LEFT, including the real library's LEFT_RIGHT value, puts the menu on the
		// right here.
		if (mode == LEFT) {
			params.rightMargin = behindOffset;
		} else {
			params.leftMargin = behindOffset;
		}
		menu.setLayoutParams(params);
	}
}
