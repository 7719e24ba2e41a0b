/*
 * Background thread that picks one ad item for a PopupAdProvider and posts it, or null, as message
 * 10000 to the provider's handler.
 */
package com.nordetix.ad.core;

import android.os.Message;

import com.nordetix.apps.data.AdListSource;
import com.nordetix.apps.model.AdItem;
import com.nordetix.common.util.AdFactory;
import com.nordetix.common.util.AppInfo;

import java.util.List;

class PopupLoader extends Thread {
	final PopupAdProvider popup;

	PopupLoader(PopupAdProvider popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void run() {
		super.run();
		AdItem item = null;
		try {
			List<AdItem> adList = AdListSource.getInstance(popup.context).getAdList();
			if (adList != null) {
				int appId = AppInfo.getAppId(popup.context);
				item = AdFactory.pickAd(popup.context, appId, adList, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Skips posting after destroy.
		if (!popup.closed) {
			Message msg = popup.handler.obtainMessage();
			msg.what = 10000;
			msg.obj = item;
			popup.handler.sendMessage(msg);
		}
	}

	public void startLoading() {
		start();
	}
}
