/*
 * Shows a picked ad item in a dialog behind the AdProvider interface. load starts a PopupLoader
 * thread, which posts the item to a PopupHandler bound to the constructing thread's Looper. The
 * handler stores the item and reports onAdLoaded or onAdFailedToLoad. show opens the dialog and
 * records the impression, dismissing reports onAdClosed, and destroy sets closed so that pending
 * results are dropped.
 */
package com.nordetix.ad.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.nordetix.ad.dialog.AdDialog;
import com.nordetix.apps.AppUtils;
import com.nordetix.apps.model.AdItem;
import com.nordetix.apps.statistics.AdStatistics;

public class PopupAdProvider implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, AdProvider {

	Context context;
	AdItem adItem;
	AdListener listener;
	private Dialog dialog;
	private PopupLoader loader;
	/**
	 * Checked by PopupLoader and PopupHandler to drop results after destroy.
	 */
	boolean closed;

	public PopupAdProvider(Context context) {
		super();
		this.context = context;
	}

	Handler handler = new PopupHandler(this);

	@Override
	public void setAdUnitId(String unitId) {
	}

	@Override
	public void load() {
		// Creates a new loader on each call, since a Thread can be started only once.
		loader = new PopupLoader(this);
		loader.startLoading();
	}

	@Override
	public void setAdListener(AdListener adListener) {
		this.listener = adListener;
		// Reports a load that finished before the listener was set.
		if (adItem != null) {
			listener.onAdLoaded();
		}
	}

	@Override
	public void show() {
		try {
			if (!closed && adItem != null) {
				if (dialog == null) {
					dialog = new AdDialog(context, adItem);
					dialog.setOnDismissListener(this);
					dialog.setOnCancelListener(this);
				}
				// Keeps the same open dialog from being counted twice.
				if (!dialog.isShowing()) {
					dialog.show();
					AdStatistics.onAdShown(context, adItem.getStatisticsKey());
					AppUtils.recordShownApp(context, adItem.getAppKey());
					if (listener != null) {
						listener.onAdOpened();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {
		closed = true;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		adItem = null;
		context = null;
		listener = null;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel also dismisses the dialog, and onDismiss reports the close.
	}

	private void notifyClosed() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		notifyClosed();
	}

}
