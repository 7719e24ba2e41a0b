package com.nordetix.shapecollage.activity;

import android.net.Uri;
import android.os.AsyncTask;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.util.ActivityNavigator;
import com.nordetix.shapecollage.util.Toaster;

/**
 * Renders the collage, then passes it to the share target chosen by shareType.
 */
class ShareImageTask extends AsyncTask<Void, Void, Uri> {
	final EditActivity activity;
	private final int shareType;
	private final String imagePath;

	ShareImageTask(EditActivity activity, String imagePath, int shareType) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.shareType = shareType;
	}

	@Override
	protected Uri doInBackground(Void... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(Uri result) {
		shareSavedImage(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showEditControls();
	}

	protected Uri saveImage(Void... params) {
		return activity.renderShareUri();
	}

	protected void shareSavedImage(Uri result) {
		super.onPostExecute(result);
		if (result != null) {
			// The share uses activity.shareUri. The result only signals whether rendering
			// succeeded.
			ActivityNavigator.share(activity.context, activity.shareUri, imagePath, shareType);
		} else {
			Toaster.show(activity.context, R.string.toast_input_failed);
		}
		// Controls are hidden on both paths.
		activity.hideEditControls();
	}
}
