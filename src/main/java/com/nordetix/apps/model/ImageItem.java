/*
 * Immutable holder of one image file's path, as found by ImageDirsLoader.
 */
package com.nordetix.apps.model;

/**
 * An image file, by its path.
 */
public class ImageItem {

	private final String path;

	public ImageItem(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
