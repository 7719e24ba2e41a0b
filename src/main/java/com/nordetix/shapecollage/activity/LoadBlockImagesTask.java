/*
 * Decodes the chosen image of each block in the background and hands the bitmaps to the block
 * views on the main thread. The edit controls stay visible from the start of the task until the
 * bitmaps are applied. Paths come from the activity's imagePathList by index, so path i belongs to
 * block i of the jigsaw view.
 */
package com.nordetix.shapecollage.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordetix.common.bitmap.BitmapDecoder;
import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;
import com.nordetix.shapecollage.util.MatrixUtils;

class LoadBlockImagesTask extends AsyncTask<Void, Void, Bitmap[]> {
	final EditActivity activity;
	private final int blockCount;

	LoadBlockImagesTask(EditActivity activity, int blockCount) {
		this.activity = activity;
		this.blockCount = blockCount;
	}

	@Override
	protected Bitmap[] doInBackground(Void... params) {
		return decodeBlockImages(params);
	}

	@Override
	protected void onPostExecute(Bitmap[] result) {
		applyDecodedBitmaps(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showEditControls();
	}

	protected Bitmap[] decodeBlockImages(Void... params) {
		// The array is sized by the path count, not by blockCount. Slots past blockCount, slots
		// for empty paths and slots for failed decodes stay null.
		int pathLength = activity.imagePathList.size();
		Bitmap[] bitmaps = new Bitmap[pathLength];
		int maxWidth = activity.jigsawView.getMaxBlockWidth();
		int maxHeight = activity.jigsawView.getMaxBlockHeight();
		for (int i = 0; i < blockCount && i < pathLength; i++) {
			String imagePath = activity.imagePathList.get(i);
			if (!TextUtils.isEmpty(imagePath)) {
				JigsawBlockView blockView = activity.jigsawView.getBlockAt(i);
				if (blockView != null) {
					blockView.setImagePathOnly(imagePath);
					// Decoding is bounded by the jigsaw's largest block size when both dimensions
					// are positive. Otherwise it is bounded by this block's own size. The image's
					// orientation is passed in both cases.
					if (maxWidth > 0 && maxHeight > 0) {
						bitmaps[i] = BitmapDecoder.decodeBitmap(imagePath, maxWidth, maxHeight,
								BitmapDecoder.getImageOrientation(imagePath));
					} else {
						bitmaps[i] = BitmapDecoder.decodeBitmap(imagePath, blockView.getBlockWidth(),
								blockView.getBlockHeight(), BitmapDecoder.getImageOrientation(imagePath));
					}
					if (bitmaps[i] != null) {
						// After a successful decode, the block's matrix is fitted to the bitmap
						// and the block size, and the block is set to NORMAL.
						blockView.setMatrixData(MatrixUtils.fit(blockView.getImageMatrix(),
								bitmaps[i], blockView.getBlockWidth(), blockView.getBlockHeight()));
						blockView.setBlockState(BlockState.NORMAL);
					}
				}
			}
		}
		return bitmaps;
	}

	/**
	 * Apply decoded bitmaps to all specified block views.
	 * 
	 * @param bitmaps
	 *            decoded original images
	 */
	protected void applyDecodedBitmaps(Bitmap[] bitmaps) {
		super.onPostExecute(bitmaps);
		if (bitmaps != null) {
			// The loop is bounded by both blockCount and the array length, and null entries are
			// still passed to updateBitmap.
			for (int i = 0; i < blockCount && i < bitmaps.length; i++) {
				JigsawBlockView blockView = activity.jigsawView.getBlockAt(i);
				if (blockView != null) {
					blockView.updateBitmap(bitmaps[i], true);
				}
			}
		}
		activity.hideEditControls();
	}
}
