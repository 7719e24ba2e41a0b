/*
 * Turns a tap on a grid cell into a pick: it reads the path at the tapped position from the
 * fragment's adapter and passes it to the hosting activity.
 */
package com.nordetix.shapecollage.imagespick;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Hands the tapped image's path to LocalImagesPickActivity.onImagePicked.
 */
public class ImageItemClickListener implements OnItemClickListener {

	private final LocalImagesFragment fragment;

	public ImageItemClickListener(LocalImagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the adapter's current list, and the cast below fails unless the
		// fragment sits in a LocalImagesPickActivity.
		String path = (String) fragment.adapter.getItem(position);
		((LocalImagesPickActivity) fragment.getActivity()).onImagePicked(path);
	}
}
