package com.google.android.gms.ads;

/**
 * Stand-in for the Play services ad request (the ad service is not rebuilt): carries nothing.
 */
public class AdRequest {

	/** The error an unfilled request reports. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
