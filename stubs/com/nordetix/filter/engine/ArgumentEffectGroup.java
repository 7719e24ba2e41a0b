package com.nordetix.filter.engine;

/**
 * Stand-in for the GL engine's texture effect with named float uniforms (see Effect).
 */
public class ArgumentEffectGroup extends EffectGroup {
	protected String[] argNames;
	protected float[] argValues;

	public ArgumentEffectGroup(String shader) {
		super(shader);
	}

	public void setArguments(String[] names, float[] values) {
		argNames = names;
		argValues = values;
	}
}
