/*
 * Immutable value read from one JSON object. Every field is required, so a missing key, or an
 * appId that can't be read as an int, makes the constructor throw JSONException.
 */
package com.nordetix.apps.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the maker's apps in the promotion list. Icon and banner are image-loader URIs.
 */
public class AdItem {

	/**
	 * AdFactory compares this with this app's manifest id, so the app never promotes itself.
	 */
	private final int appId;
	/**
	 * The key of this app's show count in AppUtils.
	 */
	private final String appKey;
	private final String statisticsKey;
	/**
	 * Used to test whether the app is installed, to launch it and to build its market query.
	 */
	private final String packageName;
	private final String title;
	private final String description;
	private final String iconUrl;
	private final String bannerUrl;

	public AdItem(JSONObject json) throws JSONException {
		appId = json.getInt("appId");
		appKey = json.getString("appKey");
		statisticsKey = json.getString("statisticsKey");
		packageName = json.getString("packageName");
		title = json.getString("title");
		description = json.getString("description");
		iconUrl = json.getString("iconUrl");
		bannerUrl = json.getString("bannerUrl");
	}

	public int getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getStatisticsKey() {
		return statisticsKey;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}
}
