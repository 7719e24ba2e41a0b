/*
 * Renders the collage to a Uri in the background. On success it hands the activity's shareUri to
 * ActivityNavigator.share with the chosen package and title. Otherwise it shows an input-failed
 * toast. The edit controls stay visible from the start of the task to its end in both cases.
 */
package com.nordetix.shapecollage.activity;

import android.net.Uri;
import android.os.AsyncTask;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.util.ActivityNavigator;
import com.nordetix.shapecollage.util.Toaster;

/**
 * Renders the collage, then passes it to the share target chosen by packageName.
 */
class ShareImageTask extends AsyncTask<Void, Void, Uri> {
	final EditActivity activity;
	private final int titleId;
	private final String packageName;

	ShareImageTask(EditActivity activity, String packageName, int titleId) {
		this.activity = activity;
		this.packageName = packageName;
		this.titleId = titleId;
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
		// The returned Uri only decides between success and failure; the Uri that gets shared is
		// read from activity.shareUri.
		if (result != null) {
			ActivityNavigator.share(activity.context, activity.shareUri, packageName, titleId);
		} else {
			Toaster.show(activity.context, R.string.toast_input_failed);
		}
		activity.hideEditControls();
	}
}
