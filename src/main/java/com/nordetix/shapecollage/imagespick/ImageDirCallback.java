/*
 * Lets the folder list pass home presses up to its host without knowing the host's class.
 */
package com.nordetix.shapecollage.imagespick;

/**
 * A host of LocalImageDirsFragment that wants the action bar's home presses.
 */
public interface ImageDirCallback {

	void onHomeSelected();
}
