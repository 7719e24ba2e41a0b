/*
 * Renders the collage to a Uri in the background and shows a toast for success or for failure. The
 * edit controls stay visible while the task runs. A block under edit that is still in SWITCH state
 * is set back to NORMAL before rendering starts.
 */
package com.nordetix.shapecollage.activity;

import android.net.Uri;
import android.os.AsyncTask;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;
import com.nordetix.shapecollage.util.Toaster;

/**
 * 保存图片task
 */
class SaveImageTask extends AsyncTask<Void, Void, Uri> {
	final EditActivity activity;

	SaveImageTask(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Uri doInBackground(Void... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(Uri result) {
		onImageSaved(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showEditControls();
		JigsawBlockView blockView = activity.jigsawView.getEditBlockView();
		if (blockView != null && blockView.getBlockState() == BlockState.SWITCH) {
			blockView.setBlockState(BlockState.NORMAL);
		}
	}

	protected Uri saveImage(Void... params) {
		return activity.renderShareUri();
	}

	protected void onImageSaved(Uri result) {
		super.onPostExecute(result);
		activity.hideEditControls();
		// A null Uri from renderShareUri counts as a failed save.
		if (result != null) {
			Toaster.show(activity.context, R.string.toast_savephotos);
		} else {
			Toaster.show(activity.context, R.string.toast_savephotos_failed);
		}
	}
}
