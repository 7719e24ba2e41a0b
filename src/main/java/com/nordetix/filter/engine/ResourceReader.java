/*
 * Loads a whole raw resource into memory in 1 KB chunks and decodes it once at the end, so
 * multibyte UTF-8 characters split across chunks come out whole.
 */
package com.nordetix.filter.engine;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads raw resources as text.
 */
public class ResourceReader {

	/**
	 * Returns the whole raw resource decoded as UTF-8.
	 */
	public static String readText(Context context, int resId) throws IOException {
		InputStream in = context.getResources().openRawResource(resId);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Closed on every path, including a read failure.
			in.close();
		}
	}
}
