package com.nordetix.ad.core;

import android.os.Handler;
import android.os.Message;

import com.nordetix.apps.model.AdItem;

/**
 * Delivers PopupLoader's pick to the provider on the handler thread; ignored once the provider is
 * destroyed.
 */
class PopupHandler extends Handler {

	final PopupAdProvider popup;

	PopupHandler(PopupAdProvider popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message msg) {
		// 10000: result posted by PopupLoader
		if (msg.what == 10000 && !popup.closed) {
			AdItem item = (AdItem) msg.obj;
			if (item != null) {
				popup.adItem = item;
				// With no listener yet, setAdListener reports the load when it is set.
				if (popup.listener != null) {
					popup.listener.onAdLoaded();
				}
			} else if (popup.listener != null) {
				// A null pick means an empty list or a load error; reported as failure code 0.
				popup.listener.onAdFailedToLoad(0);
			}
		}
	}
}
