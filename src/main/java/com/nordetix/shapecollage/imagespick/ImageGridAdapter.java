/*
 * Shows one folder's image paths as square thumbnails in a grid and also acts as that grid's
 * scroll listener. setData replaces the list and redraws, and getView loads each path into a
 * recycled or newly inflated ImageView through ImageLoaderManager. Scroll events go to a
 * PauseOnScrollListener, which pauses the shared ImageLoader while the grid flings and resumes it
 * afterwards.
 */
package com.nordetix.shapecollage.imagespick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The image paths of one folder, one thumbnail each. As the grid's scroll listener it pauses
 * image loading while the grid flings.
 */
public class ImageGridAdapter extends BaseAdapter implements OnScrollListener {

	private final LocalImagesFragment fragment;
	/**
	 * Holds String paths; getView and ImageItemClickListener cast each item to String.
	 */
	private List images = new ArrayList();
	/**
	 * The flags are pauseOnScroll false and pauseOnFling true, so loading stops only during a
	 * fling, not during a slow drag.
	 */
	private final OnScrollListener pauseListener = new PauseOnScrollListener(
			ImageLoader.getInstance(), false, true);

	public ImageGridAdapter(LocalImagesFragment fragment) {
		this.fragment = fragment;
	}

	public void setData(List images) {
		// Keeps the caller's list itself, so later changes to it reach the grid only after the
		// next notify.
		this.images = images;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids hold only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is; only a null convertView inflates a new one.
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(
					R.layout.griditem_images, parent, false);
		}
		// Both sides use one dimension, so every thumbnail is requested as a square.
		int size = fragment.getResources().getDimensionPixelSize(
				R.dimen.pick_image_size);
		ImageLoaderManager.getInstance().displayImage((String) getItem(position),
				view, new ImageSize(size, size), R.drawable.ic_local_image_loading,
				R.drawable.ic_camera_white);
		return view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both scroll callbacks go straight to the pause listener.
		pauseListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		pauseListener.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}
}
