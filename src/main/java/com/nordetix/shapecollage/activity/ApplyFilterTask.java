/*
 * Runs a filter on one block's original bitmap off the main thread and puts the result back into
 * that block. The activity's edit controls are made visible before the work starts and hidden once
 * the result arrives, whether or not filtering produced a bitmap.
 */
package com.nordetix.shapecollage.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.nordetix.filter.Filter;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;

class ApplyFilterTask extends AsyncTask<Filter, Void, Bitmap> {
	final EditActivity activity;
	private final JigsawBlockView blockView;

	ApplyFilterTask(EditActivity activity, JigsawBlockView blockView) {
		this.activity = activity;
		this.blockView = blockView;
	}

	@Override
	protected Bitmap doInBackground(Filter... params) {
		return applyFilter(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showFilteredBitmap(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.editControls.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the first filter passed is used. Null is returned when the block view, the filter array
	 * or the block's original bitmap is missing.
	 */
	protected Bitmap applyFilter(Filter... params) {
		Bitmap bitmap = null;
		if (blockView != null && params != null) {
			Bitmap originalBitmap = blockView.getOriginalBitmap();
			if (originalBitmap != null) {
				bitmap = params[0].process(activity.context, originalBitmap, false);
			}
		}
		return bitmap;
	}

	protected void showFilteredBitmap(Bitmap result) {
		super.onPostExecute(result);
		if (result != null) {
			blockView.updateBitmap(result, false);
		}
		activity.editControls.setVisibility(View.GONE);
	}
}
