package com.nordetix.filter.engine;

/**
 * Stand-in for the GL engine's shader effect with named float uniforms (see Effect).
 */
public class ArgumentShaderEffect extends ShaderEffect {
	protected String[] argNames;
	protected float[] argValues;

	public ArgumentShaderEffect(String shader) {
		super(shader);
	}

	public void setArguments(String[] names, float[] values) {
		argNames = names;
		argValues = values;
	}
}
