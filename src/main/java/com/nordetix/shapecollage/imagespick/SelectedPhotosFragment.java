/*
 * Keeps the list of picked paths for multi mode and draws it as a row of square slots with a
 * picked/max counter. setMaxCount and setSelectedPaths may be called before the view exists;
 * refresh skips drawing until onCreateView has bound the layout, and onCreateView then draws the
 * stored state. addPhoto asks the activity for a target block and clears it once that block is
 * used. The confirm button returns the slot list itself to the activity.
 */
package com.nordetix.shapecollage.imagespick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.imageloader.ImageLoaderManager;

import java.util.ArrayList;

/**
 * The selection bar of multi mode: one slot per block, an empty path ("") for an empty slot.
 * Confirm hands the slots to LocalImagesPickActivity.returnImagePaths.
 */
public class SelectedPhotosFragment extends Fragment implements OnClickListener {

	/**
	 * Each slot is one block; an empty string marks an empty slot, which getSelectedCount skips.
	 */
	private ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Upper bound on slots that addPhoto may append; it stays 0 until setMaxCount is called.
	 */
	private int maxCount;
	private LinearLayout imagesLayout;
	private TextView countText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.selected_photos, container, false);
		imagesLayout = (LinearLayout) view.findViewById(R.id.selected_image_layout);
		countText = (TextView) view.findViewById(R.id.tv_selected);
		view.findViewById(R.id.confirm_layout).setOnClickListener(this);
		// Draws whatever setMaxCount and setSelectedPaths stored before the view existed.
		refresh();
		return view;
	}

	public void setMaxCount(int count) {
		maxCount = count;
		refresh();
	}

	public void setSelectedPaths(ArrayList selectedPaths) {
		// Copies the caller's list, so later edits here don't reach it.
		paths = new ArrayList<String>(selectedPaths);
		refresh();
	}

	/**
	 * Puts the path into the activity's target block once, else into the first empty slot, else
	 * into a new slot while fewer than maxCount. A full bar ignores it unless replaceWhenFull,
	 * which puts it into the last slot.
	 */
	public void addPhoto(String path, boolean replaceWhenFull) {
		LocalImagesPickActivity activity = (LocalImagesPickActivity) getActivity();
		// The activity's target block wins when it falls inside the slot list, even if that slot
		// already holds a path, and it is used only once.
		int index = activity.getTargetBlock();
		if (index >= 0 && index < paths.size()) {
			activity.clearTargetBlock();
		} else {
			// With no usable target, e.g. ["a", "", "c"] gives index 1.
			index = firstEmptySlot();
		}
		// Example: ["a", "b"] with maxCount 3 appends a slot and fills index 2; with maxCount 2
		// and replaceWhenFull, "b" at index 1 is overwritten.
		if (index < 0 && paths.size() < maxCount) {
			paths.add("");
			index = paths.size() - 1;
		} else if (index < 0 && replaceWhenFull) {
			index = paths.size() - 1;
		}
		// A full bar without replaceWhenFull, or a bar with no slots and maxCount 0, drops the
		// path.
		if (index < 0) {
			return;
		}
		paths.set(index, path);
		refresh();
	}

	/**
	 * Counts filled slots only, so ["a", "", "c"] gives 2.
	 */
	public int getSelectedCount() {
		int count = 0;
		for (String path : paths) {
			if (!TextUtils.isEmpty(path)) {
				count++;
			}
		}
		return count;
	}

	private int firstEmptySlot() {
		for (int i = 0; i < paths.size(); i++) {
			if (TextUtils.isEmpty(paths.get(i))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		((LocalImagesPickActivity) getActivity()).returnImagePaths(paths);
	}

	/**
	 * Redraws the slots and the count once the view exists; an empty slot shows the empty image.
	 */
	private void refresh() {
		// Before onCreateView the views are null; the stored state is drawn later.
		if (imagesLayout == null) {
			return;
		}
		// Every call rebuilds all slots from scratch rather than updating one.
		imagesLayout.removeAllViews();
		int size = getResources().getDimensionPixelSize(R.dimen.pick_selected_size);
		for (int i = 0; i < paths.size(); i++) {
			ImageView slot = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.pick_image_space);
			slot.setBackgroundColor(getResources().getColor(R.color.galleryBack));
			slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imagesLayout.addView(slot, params);
			ImageLoaderManager.getInstance().displayImage(paths.get(i), slot,
					new ImageSize(size, size), R.drawable.ic_local_image_loading,
					R.drawable.ic_camera_white);
		}
		// Example: two filled slots with maxCount 4 show "2/4".
		countText.setText(getSelectedCount() + "/" + maxCount);
	}
}
