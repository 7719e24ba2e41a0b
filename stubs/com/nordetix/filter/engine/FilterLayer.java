package com.nordetix.filter.engine;

import android.graphics.Bitmap;

/**
 * Stand-in for the GL engine's layer (the renderer is not rebuilt): a bitmap with the effect it
 * would be rendered through. The flag is the GL layer's own setting and is not used here; the
 * bitmap stays its owner's.
 */
public class FilterLayer {
	Bitmap bitmap;
	Effect effect;

	public FilterLayer(Bitmap bitmap, boolean flag) {
		this.bitmap = bitmap;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	public void release() {
		bitmap = null;
		effect = null;
	}
}
