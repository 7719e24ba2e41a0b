/*
 * Shows one folder's images in a three-column grid built in code. The same ImageGridAdapter is
 * reused when the view is recreated; it also acts as the scroll listener, and taps go to an
 * ImageItemClickListener for this fragment.
 */
package com.nordetix.shapecollage.imagespick;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.util.ViewUtil;

import java.util.List;

public class LocalImagesFragment extends Fragment {

	private final String tag = "LocalImagesFragment";

	ImageGridAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("fragment", "create___view");
		GridView gv = new GridView(getActivity());
		gv.setNumColumns(3);
		gv.setBackgroundColor(getResources().getColor(R.color.galleryBack));
		gv.setCacheColorHint(Color.TRANSPARENT);
		gv.setScrollingCacheEnabled(false);
		gv.setFadingEdgeLength(0);
		gv.setSelector(getResources().getDrawable(
				R.drawable.list_selector_holo_dark));
		gv.setVerticalScrollBarEnabled(false);
		gv.setVerticalSpacing(ViewUtil.computeSpacing(getActivity(), getResources()
				.getDimensionPixelSize(R.dimen.pick_image_size), 4,
				getResources().getDimensionPixelSize(R.dimen.pick_image_space)));

		// Kept across view recreation, so images set earlier stay shown.
		if (adapter == null) {
			adapter = new ImageGridAdapter(this);
		}
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new ImageItemClickListener(this));
		gv.setOnScrollListener(adapter);
		return gv;
	}

	/**
	 * onCreateView must have run first, since adapter is only created there.
	 */
	public void setImages(List images) {
		adapter.setData(images);
	}

}
