/*
 * Builds the AdView in code and places it inside a frame, so a layout file can position the
 * banner. The banner spans the full width and sizes its own height.
 */
package com.nordetix.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Layout view holding a banner AdView; its screen pauses, resumes and destroys the banner through
 * getAdView().
 */
public class AdmobLayout extends FrameLayout {

	private final AdView adView;

	public AdmobLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		adView = new AdView(context);
		addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public AdView getAdView() {
		return adView;
	}
}
