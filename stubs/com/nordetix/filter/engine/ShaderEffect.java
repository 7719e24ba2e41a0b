package com.nordetix.filter.engine;

import android.graphics.Bitmap;

/**
 * Stand-in for the GL engine's single-shader effect (see Effect): holds the second input texture.
 */
public abstract class ShaderEffect extends Effect {
	protected Bitmap texture;

	protected ShaderEffect(String shader) {
		super(shader);
	}

	public void setTexture(Bitmap texture) {
		this.texture = texture;
	}
}
