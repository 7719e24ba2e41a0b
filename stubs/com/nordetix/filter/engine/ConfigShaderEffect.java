package com.nordetix.filter.engine;

/**
 * Stand-in for the GL engine's shader effect built from config text (see Effect).
 */
public class ConfigShaderEffect extends ShaderEffect {

	public ConfigShaderEffect(String shader) {
		super(shader);
	}
}
