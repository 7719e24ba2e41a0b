/*
 * Makes the image loader decode to a fixed ImageSize rather than the measured size of the wrapped
 * ImageView, by overriding the width and height it reports. The size must be non-null, since both
 * getters read it.
 */
package com.nordetix.shapecollage.imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

class SizedImageViewAware extends ImageViewAware {

	public SizedImageViewAware(ImageLoaderManager imageLoaderManager, ImageView imageView, ImageSize imageSize) {
		super(imageView);
		this.imageLoaderManager=imageLoaderManager;
		this.mImageSize = imageSize;
	}

	private ImageSize mImageSize;
	final ImageLoaderManager imageLoaderManager;
	@Override
	public int getHeight() {
		return mImageSize.getHeight();
	}

	@Override
	public int getWidth() {
		return mImageSize.getWidth();
	}

}
