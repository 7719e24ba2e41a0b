/*
 * Single-value enum that AppsManager passes to AppsTask's constructor.
 */
package com.nordetix.apps.task;

/**
 * How AppsTask runs; AUTO loads quietly in the background, with nothing shown.
 */
public enum AppsTaskMode {
	AUTO
}
