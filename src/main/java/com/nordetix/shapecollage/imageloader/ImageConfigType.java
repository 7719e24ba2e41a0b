/*
 * Names the two loader configurations that ImageLoaderManager tracks as current.
 */
package com.nordetix.shapecollage.imageloader;

enum ImageConfigType {
	defaultConfig, stickerConfig
}
