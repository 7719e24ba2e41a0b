/*
 * Holds three fixed matrices, indexed from filter id 3000, and hands out copies of them.
 */
package com.nordetix.filter;

/**
 * The colour matrices of the LUT range, by filter id: 4x5 row-major, as android.graphics.ColorMatrix
 * reads them.
 */
class ColorMatrices {
	private static final float[][] MATRICES = {
		// 3000: grey
		{ 0.299f, 0.587f, 0.114f, 0, 0,
		  0.299f, 0.587f, 0.114f, 0, 0,
		  0.299f, 0.587f, 0.114f, 0, 0,
		  0, 0, 0, 1, 0 },
		// 3001: sepia
		{ 0.393f, 0.769f, 0.189f, 0, 0,
		  0.349f, 0.686f, 0.168f, 0, 0,
		  0.272f, 0.534f, 0.131f, 0, 0,
		  0, 0, 0, 1, 0 },
		// 3002: negative
		{ -1, 0, 0, 0, 255,
		  0, -1, 0, 0, 255,
		  0, 0, -1, 0, 255,
		  0, 0, 0, 1, 0 },
	};

	/**
	 * Returns a copy of the matrix for the id, or null for an id that has none.
	 */
	static float[] getMatrix(int id) {
		// Example: id 3001 gives index 1, sepia. Ids 2999 and 3003 fall outside and give null.
		int index = id - 3000;
		if (index < 0 || index >= MATRICES.length) {
			return null;
		}
		// Returns a copy, so a caller that changes it can't alter the shared table.
		return MATRICES[index].clone();
	}
}
