/*
 * Hosts the image picker, switching between a folder grid and a folder's image grid, plus a
 * selected-photos strip in multi mode. An intent type of "multi" selects multi mode: up to the
 * "blocks" count of photos is collected and returned through returnImagePaths. Otherwise a single
 * tapped photo is returned with RESULT_OK if it decodes. Back and up step from the image grid to
 * the folder grid; from there they finish, first opening SelectTemplateActivity unless the
 * activity was started with fromEdit.
 */
package com.nordetix.shapecollage.imagespick;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.activity.EditActivity;
import com.nordetix.shapecollage.activity.SelectTemplateActivity;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.BitmapOptionsUtil;
import com.nordetix.shapecollage.util.Toaster;

import java.util.ArrayList;
import java.util.List;

public class LocalImagesPickActivity extends FragmentActivity implements
		OnClickListener {

	private LocalImageDirsFragment dirsFragment;
	private LocalImagesFragment imagesFragment;
	private SelectedPhotosFragment selectedPhotosFragment;
	private boolean multiMode = true;
	/**
	 * -1 means no target block; it is the intent default and the value clearTargetBlock restores.
	 */
	private int targetBlock;
	private int blockCount;
	private ArrayList imagePaths;
	private boolean fromEdit;
	private boolean fromTemplate;
	private JigsawTemplate template;
	private String intentType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_picks);
		// The action bar is only styled from Honeycomb on.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			getActionBar().setTitle(R.string.actionbar_title);
			getActionBar().setDisplayShowTitleEnabled(true);
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setBackgroundDrawable(
					new ColorDrawable(getResources()
							.getColor(R.color.mainColor)));
		}
		Intent intent = getIntent();
		fromEdit = intent.getBooleanExtra("fromEdit", false);

		intentType = intent.getType();
		// intentType must be read before checkMultiMode, which decides which extras are read
		// below.
		checkMultiMode();
		if (multiMode) {
			blockCount = intent.getIntExtra("blocks", 0);
			targetBlock = intent.getIntExtra("targetblock", -1);
			fromTemplate = intent.getBooleanExtra("fromTemplate", false);
			if (fromTemplate) {
				template = (JigsawTemplate) intent
						.getSerializableExtra("template");
			}

			Log.e("....pick", "....." + blockCount);
			ArrayList<String> paths = intent
					.getStringArrayListExtra("imagepathlist");
			// Paths beyond blockCount are cut off: five paths with 3 blocks keep the first three,
			// and with the default of 0 blocks any non-empty list becomes empty. A null list, or
			// one within the limit, is used as is.
			if (paths != null && paths.size() > blockCount) {
				this.imagePaths = copyFirstPaths(blockCount, paths);
			} else {
				this.imagePaths = paths;
			}
			initFragments();

			// Runs after initFragments because selectedPhotosFragment is only looked up there.
			if (this.imagePaths != null) {
				selectedPhotosFragment.setSelectedPaths(this.imagePaths);
			}

		} else {
			initFragments();
		}
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			handleBack();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Also assigns the new list to imagePaths as a side effect.
	 */
	private ArrayList copyFirstPaths(int blockCount, ArrayList paths) {
		this.imagePaths = new ArrayList();

		for (int i = 0; i < blockCount; i++) {
			imagePaths.add(paths.get(i));
		}
		return imagePaths;
	}

	public void clearTargetBlock() {
		targetBlock = -1;
	}

	public int getTargetBlock() {
		return targetBlock;
	}

	private void checkMultiMode() {
		if ("multi".equals(intentType)) {
			multiMode = true;
		} else {
			multiMode = false;
		}
	}

	/**
	 * The three fragments come from the layout set in onCreate. The image grid always starts
	 * hidden so the folder grid shows first. The selected strip is hidden in single mode and
	 * capped at blockCount in multi mode.
	 */
	private void initFragments() {

		FragmentManager fm = getSupportFragmentManager();
		dirsFragment = (LocalImageDirsFragment) fm
				.findFragmentById(R.id.fragment_image_dirs);
		imagesFragment = (LocalImagesFragment) fm
				.findFragmentById(R.id.fragment_image_list);
		selectedPhotosFragment = (SelectedPhotosFragment) fm
				.findFragmentById(R.id.fragment_selected_photos);
		FragmentTransaction transaction = fm.beginTransaction();
		if (multiMode) {
			selectedPhotosFragment.setMaxCount(blockCount);
		} else {
			transaction.hide(selectedPhotosFragment);
		}

		transaction.hide(imagesFragment);
		transaction.commit();

	}

	private void setTitleRes(int resId) {
		getActionBar().setTitle(resId);
	}

	private void setTitleText(String title) {
		getActionBar().setTitle(title);
	}

	@Override
	public void onClick(View v) {
	}

	public boolean isMultiMode() {
		return multiMode;
	}

	private void handleBack() {

		if (imagesFragment.isVisible()) {
			this.showDirsFragment();
		} else {
			if (!fromEdit) {
				openSelectTemplate();
				finish();
			} else {
				finish();
			}

		}
	}

	private void openSelectTemplate() {
		Intent intent = new Intent(this, SelectTemplateActivity.class);
		intent.putExtra("fromEdit", true);
		startActivity(intent);
	}

	public void showImageDir(String name, List images) {
		showImagesFragment();
		imagesFragment.setImages(images);
		setTitleText(name);

	}

	@Override
	public void onBackPressed() {
		handleBack();

	}

	private void showImagesFragment() {
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction().hide(dirsFragment).show(imagesFragment).commit();

	}

	private void showDirsFragment() {

		getSupportFragmentManager().beginTransaction().hide(imagesFragment).show(dirsFragment).commit();
		setTitleRes(R.string.actionbar_title);
	}

	public void onImagePicked(String path) {
		if (isMultiMode()) {
			addSelectedPhoto(path);
		} else {
			returnSinglePhoto(path);
		}

	}

	private void addSelectedPhoto(String path) {

		selectedPhotosFragment.addPhoto(path, false);

	}

	public void returnSinglePhoto(String path) {
		// A path the decoder cannot read shows a toast and keeps the activity open.
		if (isDecodable(path)) {
			Intent intent = new Intent();
			intent.putExtra("imagePath", path);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Toast.makeText(getApplicationContext(),
					R.string.image_cannot_decode, Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isDecodable(String path) {
		// Decodes the whole image with the shared options only to check for a non-null result,
		// then recycles it at once.
		Bitmap bitmap = BitmapFactory.decodeFile(path,
				BitmapOptionsUtil.getDecodeOptions(path));
		boolean decodable = bitmap != null;
		if (bitmap != null) {
			bitmap.recycle();
		}
		return decodable;
	}

	public void returnImagePaths(ArrayList paths) {

		// Without a template, the list goes back to the caller under imagepathlist with
		// RESULT_CANCELED.
		if (!fromTemplate) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("imagepathlist", paths);
			setResult(RESULT_CANCELED, intent);
			finish();
		} else {
			int count = 0;
			if (selectedPhotosFragment != null) {
				count = selectedPhotosFragment.getSelectedCount();
			}
			// Fewer selected photos than blocks shows a tip with %d replaced by blockCount. For 4
			// blocks and 3 selected, the user stays here.
			if (count < blockCount) {
				Toaster.show(
						this,
						getString(R.string.photo_picker_space_tip).replace(
								"%d", blockCount + ""));

			} else {

				Intent intent = new Intent(this, EditActivity.class);
				intent.putExtra("template", template);
				intent.putStringArrayListExtra("imagepathlist",
						paths);
				startActivity(intent);
				finish();
			}

		}

	}
}
