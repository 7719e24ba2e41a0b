/*
 * Mutable pair of an enabled flag and a show-count limit.
 */
package com.nordetix.ad.core;

public class AdConfig {

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getMaxShowTimes() {
		return maxShowTimes;
	}

	public void setMaxShowTimes(int maxShowTimes) {
		this.maxShowTimes = maxShowTimes;
	}

	private int maxShowTimes;

	/**
	 * Fallback when no stored or fetched config exists: enabled, with maxShowTimes 1.
	 */
	public static AdConfig createDefault() {
		AdConfig config = new AdConfig();
		config.setEnabled(true);
		config.setMaxShowTimes(1);
		return config;
	}
}
