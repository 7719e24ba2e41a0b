package com.nordetix.filter.engine;

import android.graphics.Bitmap;

/**
 * Stand-in for the GL engine's effect with named textures (see Effect).
 */
public abstract class EffectGroup extends Effect {
	protected String[] textureNames;
	protected Bitmap[] textures;

	protected EffectGroup(String shader) {
		super(shader);
	}

	public void setTextures(String[] names, Bitmap[] textures) {
		textureNames = names;
		this.textures = textures;
	}
}
