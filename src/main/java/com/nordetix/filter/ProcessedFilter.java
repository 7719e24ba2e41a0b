/*
 * Adds nothing to ConfigFilter except a constructor that passes all five arguments straight
 * through.
 */
package com.nordetix.filter;

/**
 * Base of the shader filters that build an effect group from their config and render it through
 * applyEffect (TextureFilter, TextureConfigFilter).
 */
public abstract class ProcessedFilter extends ConfigFilter {

	public ProcessedFilter(int nameRes, int iconRes,int id,String configName,boolean inline) {
		super(nameRes, iconRes,id,configName,inline);
	}
}
