/*
 * Keeps two parallel lists, folders and their images, at matching positions. setDirs replaces both
 * from ImageDirsLoader's map and asks the list to redraw. getView binds a new or recycled row with
 * the folder's name, its image count and a square thumbnail of its first image.
 */
package com.nordetix.shapecollage.imagespick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nordetix.apps.model.ImageItem;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.imageloader.ImageLoaderManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The folders that hold images: each with its name, its image count and its first image.
 */
public class ImageDirAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Index i here matches index i in dirImages; setDirs is the only writer and keeps the two
	 * lists in step.
	 */
	private final List<File> dirs = new ArrayList<File>();
	private final List<List<ImageItem>> dirImages = new ArrayList<List<ImageItem>>();

	public ImageDirAdapter(LocalImageDirsFragment fragment, Context context) {
		this.context = context;
	}

	/**
	 * Replaces the folders with the given ones, in the map's order.
	 */
	public void setDirs(Map<File, List<ImageItem>> found) {
		dirs.clear();
		dirImages.clear();
		// The loader's LinkedHashMap keeps walk order, so a folder comes before its subfolders.
		for (Map.Entry<File, List<ImageItem>> entry : found.entrySet()) {
			dirs.add(entry.getKey());
			dirImages.add(entry.getValue());
		}
		// Called on the main thread; the loader posts setDirs there.
		notifyDataSetChanged();
	}

	public List<ImageItem> getImages(int position) {
		return dirImages.get(position);
	}

	public File getDir(int position) {
		return dirs.get(position);
	}

	@Override
	public int getCount() {
		return dirs.size();
	}

	@Override
	public Object getItem(int position) {
		return dirs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids change whenever setDirs replaces the folders.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.image_dir_item,
					parent, false);
		}
		List<ImageItem> images = getImages(position);
		((TextView) view.findViewById(R.id.tv_image_dir_name)).setText(getDir(
				position).getName());
		((TextView) view.findViewById(R.id.dir_image_num)).setText(String
				.valueOf(images.size()));
		// Read for every row; the thumbnail is requested as a square of this many pixels.
		int size = context.getResources().getDimensionPixelSize(
				R.dimen.pick_dir_image_size);
		// Uses the first image; every folder here holds at least one, because ImageDirsLoader
		// removes folders with no images.
		ImageLoaderManager.getInstance().displayImage(images.get(0).getPath(),
				(ImageView) view.findViewById(R.id.iv_image_dir_item),
				new ImageSize(size, size), R.drawable.ic_local_image_loading,
				R.drawable.ic_camera_white);
		return view;
	}
}
