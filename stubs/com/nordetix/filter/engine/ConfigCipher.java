package com.nordetix.filter.engine;

/**
 * Stand-in for the filter engine's config decoder. There is no working decoder: the bytes are
 * handed on as they are (the shader and key raw files are empty placeholders).
 */
public class ConfigCipher {

	public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) {
		return data;
	}
}
