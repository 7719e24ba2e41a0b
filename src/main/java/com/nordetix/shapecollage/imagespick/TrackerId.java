/*
 * Two keys that choose between the analytics trackers; they carry no data of their own.
 */
package com.nordetix.shapecollage.imagespick;

/**
 * The analytics trackers MyApplication keeps: the app's own, and the global one configured in
 * res/xml/global_tracker.xml.
 */
public enum TrackerId {
	APP_TRACKER, GLOBAL_TRACKER
}
