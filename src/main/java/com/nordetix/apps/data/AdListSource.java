/*
 * Reads the whole asset into memory, parses it as a JSON array and turns each object into an
 * AdItem, caching the result in a process singleton. getAdList is synchronized, so a read started
 * by AppsTask and a screen's call can't both parse the file. getRecommendedApp picks from that
 * list through AdFactory, leaving out this app by its manifest app id.
 */
package com.nordetix.apps.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nordetix.apps.model.AdItem;
import com.nordetix.common.util.AdFactory;
import com.nordetix.common.util.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The promotion list, read once from the data file assets/apps.json (a JSON array of AdItem
 * objects) and kept for the process.
 */
public class AdListSource {

	private static AdListSource instance;
	private final Context context;
	private List<AdItem> adList;

	private AdListSource(Context context) {
		this.context = context;
	}

	public static synchronized AdListSource getInstance(Context context) {
		if (instance == null) {
			// The application context is kept for the life of the process.
			instance = new AdListSource(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The list, or null when the data file can't be read (the next call tries again).
	 */
	public synchronized List<AdItem> getAdList() {
		// Only a successful read is stored; after a failure the field stays null.
		if (adList == null) {
			try {
				adList = readList();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return adList;
	}

	private List<AdItem> readList() throws IOException, JSONException {
		InputStream in = context.getAssets().open("apps.json");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			// Copies in 4 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		// The text is decoded once, after all bytes are read, so multibyte characters split across
		// chunks stay intact.
		JSONArray array = new JSONArray(out.toString("UTF-8"));
		List<AdItem> list = new ArrayList<AdItem>();
		for (int i = 0; i < array.length(); i++) {
			// One malformed object throws for the whole array, so a single bad entry leaves no
			// list at all.
			list.add(new AdItem(array.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * The app the editor's menu recommends, installed or not; null when there is none.
	 */
	public static AdItem getRecommendedApp(Context context) {
		List<AdItem> list = getInstance(context).getAdList();
		try {
			// skipInstalled is false here, so apps that are already installed can still be picked.
			return list == null ? null : AdFactory.pickAd(context, AppInfo.getAppId(context), list, false);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
