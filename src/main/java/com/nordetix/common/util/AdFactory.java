/*
 * Picks from the per-app show counts in AppUtils, so the apps shown least come up next.
 */
package com.nordetix.common.util;

import android.content.Context;

import com.nordetix.apps.AppUtils;
import com.nordetix.apps.model.AdItem;

import java.util.List;

/**
 * Picks which promoted app to show.
 */
public class AdFactory {

	/**
	 * The least shown app of the list, in list order among equals, leaving out this app (appId)
	 * and, when skipInstalled, the apps already installed; null when none is left.
	 */
	public static AdItem pickAd(Context context, int appId, List<AdItem> adList, boolean skipInstalled) {
		AdItem picked = null;
		int pickedTimes = 0;
		for (AdItem item : adList) {
			if (item.getAppId() == appId || (skipInstalled && AppInfo.isInstalled(context, item.getPackageName()))) {
				continue;
			}
			int times = AppUtils.getShownTimes(context, item.getAppKey());
			// Strict less-than keeps the earlier item on a tie. Example: with counts A 2, B 0 and
			// C 0, the pick is B.
			if (picked == null || times < pickedTimes) {
				picked = item;
				pickedTimes = times;
			}
		}
		return picked;
	}
}
