package com.nordetix.filter.engine;

/**
 * Stand-in for the GL filter engine's effect: the renderer is not rebuilt, so an effect only holds
 * its shader text and settings, and FilterCanvas draws the layer bitmaps without running it.
 */
public abstract class Effect {
	protected final String shader;
	protected float intensity = 1f;

	protected Effect(String shader) {
		this.shader = shader;
	}

	/** 0..1. */
	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}
}
