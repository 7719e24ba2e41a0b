/*
 * A thread that walks depth-first from the external storage root, collecting folders and their
 * images into a LinkedHashMap. When the walk ends, it posts the whole map to the main thread in
 * one go, where the fragment's adapter replaces its folders. Nothing reaches the adapter before
 * the walk finishes.
 */
package com.nordetix.shapecollage.imagespick;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.nordetix.apps.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Walks the external storage for the folders that hold images, off the main thread, and hands
 * them to the fragment's folder adapter on the main thread. Hidden files and folders (a leading
 * dot) are skipped; without mounted storage the list is empty.
 */
public class ImageDirsLoader extends Thread {

	private static final String[] IMAGE_SUFFIXES = { ".jpg", ".jpeg", ".png",
			".gif", ".bmp", ".webp" };

	private final LocalImageDirsFragment fragment;
	/**
	 * Bound to the main looper, so the posted runnable runs on the UI thread, where the adapter
	 * must change.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageDirsLoader(LocalImageDirsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		final Map<File, List<ImageItem>> dirs = new LinkedHashMap<File, List<ImageItem>>();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			findImageDirs(Environment.getExternalStorageDirectory(), dirs);
		}
		// The map is handed over whole, and this thread doesn't touch it again.
		handler.post(new Runnable() {
			@Override
			public void run() {
				fragment.dirAdapter.setDirs(dirs);
			}
		});
	}

	/**
	 * Adds dir when it holds images, before its subfolders; files and folders go in name order.
	 */
	private void findImageDirs(File dir, Map<File, List<ImageItem>> dirs) {
		File[] files = dir.listFiles();
		// listFiles gives null for an unreadable folder, so that folder and everything below it
		// are skipped.
		if (files == null) {
			return;
		}
		// Files sort by path, which within one folder is name order.
		Arrays.sort(files);
		List<ImageItem> images = new ArrayList<ImageItem>();
		// Added before recursing, so the folder's place in the map comes before its subfolders; it
		// is removed again below if it holds no images.
		dirs.put(dir, images);
		for (File file : files) {
			if (file.getName().startsWith(".")) {
				continue;
			}
			if (file.isDirectory()) {
				findImageDirs(file, dirs);
			} else if (isImage(file.getName())) {
				images.add(new ImageItem(file.getPath()));
			}
		}
		if (images.isEmpty()) {
			dirs.remove(dir);
		}
	}

	private static boolean isImage(String name) {
		String lower = name.toLowerCase(Locale.US);
		for (String suffix : IMAGE_SUFFIXES) {
			if (lower.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}
}
