/*
 * Contract for components that are started and later stopped.
 */
package com.nordetix.ad.lifecycle;

public interface AdLifecycle {
	public void start();

	public void stop();
}
