package com.nordetix.filter.engine;

/**
 * Stand-in for the GL engine's texture effect (see Effect).
 */
public class TextureEffect extends EffectGroup {

	public TextureEffect(String shader) {
		super(shader);
	}
}
