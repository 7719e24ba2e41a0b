/*
 * Shows the device's image folders in a grid and hands a tapped folder's image paths to
 * LocalImagesPickActivity. The adapter is created in onCreate and filled by an ImageDirsLoader
 * thread started there, so it exists before onCreateView attaches it to the grid. A tap collects
 * the paths of that folder's images and calls showImageDir with the folder name.
 */
package com.nordetix.shapecollage.imagespick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.nordetix.apps.model.ImageItem;
import com.nordetix.shapecollage.R;

import java.util.ArrayList;
import java.util.List;

public class LocalImageDirsFragment extends Fragment implements
		OnItemClickListener {
	private ImageDirCallback callback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback stays null when the host does not implement ImageDirCallback; the home
		// button is then only passed to the superclass.
		if (getActivity() instanceof ImageDirCallback) {
			callback = (ImageDirCallback) getActivity();
		}

		dirAdapter = new ImageDirAdapter(this, getActivity());
		loadImageDirs();
		setHasOptionsMenu(true);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home && callback != null) {
			callback.onHomeSelected();
		}

		return super.onOptionsItemSelected(item);
	}

	private void loadImageDirs() {
		new ImageDirsLoader(this).start();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	ImageDirAdapter dirAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		GridView gridView = (GridView) inflater.inflate(
				R.layout.gallery_fragment_grid, container, false);
		// Pauses image loading during flings but not during ordinary scrolling.
		gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), false, true));
		gridView.setSelector(getResources().getDrawable(
				R.drawable.list_selector_holo_dark));
		gridView.setAdapter(dirAdapter);
		gridView.setOnItemClickListener(this);
		return gridView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast after the loop requires the host activity to be a LocalImagesPickActivity.
		List<ImageItem> list = dirAdapter.getImages(position);
		ArrayList<String> paths = new ArrayList<String>();
		for (ImageItem image : list) {
			paths.add(image.getPath());
		}
		((LocalImagesPickActivity) getActivity()).showImageDir(
				dirAdapter.getDir(position).getName(), paths);
	}
}
