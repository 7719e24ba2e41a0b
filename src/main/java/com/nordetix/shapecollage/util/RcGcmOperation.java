package com.nordetix.shapecollage.util;

/**
 * The app's handler for push messages, handed to the push helper at startup. The push service is
 * not rebuilt (see stubs/com/google/android/gcm), so no message reaches it.
 */
public class RcGcmOperation {
}
