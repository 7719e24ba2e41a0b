/*
 * Fetches ad limits for one AdType on its own thread and passes the resulting AdConfig to a
 * Handler as message 1000, unless cancel ran first. The constructor reads the stored config. run
 * asks the server only when nothing is stored or the shared fetch time is over 24 hours old, and
 * falls back to AdConfig.createDefault when it ends without a config. A parsed response saves
 * configs for both types.
 */
package com.nordetix.ad.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nordetix.ad.core.AdConfig;
import com.nordetix.ad.core.AdType;
import com.nordetix.ad.exception.AdPackageNotFoundException;
import com.nordetix.common.util.AppInfo;
import com.nordetix.common.util.HttpUtils;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigFetcher extends Thread {

	/**
	 * Static and kept only in memory; it starts at 0, so the first check after the class loads
	 * always finds the config expired.
	 */
	private static long lastFetchTime;
	private AdType adType;
	private AdConfig config;
	private Context appContext;
	private Handler handler;
	private int appId;

	private boolean cancelled = false;

	/**
	 * Keeps only the application context; an app id of 0 aborts construction with
	 * AdPackageNotFoundException.
	 */
	public AdConfigFetcher(Context context, Handler handler, AdType adType) throws PackageManager.NameNotFoundException {
		super();
		this.adType = adType;
		this.appContext = context.getApplicationContext();
		this.handler = handler;
		this.config = loadConfig(context, adType);
		if ((appId = AppInfo.getAppId(context)) == 0) {
			throw new AdPackageNotFoundException();
		}
	}

	/**
	 * Null, from a reflective failure or an empty store, makes run fetch from the server.
	 */
	private AdConfig loadConfig(Context context, AdType type) {
		try {
			return type.getStorage().loadConfig(context);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void run() {
		super.run();
		AdConfig config = this.config;
		if (config == null || isConfigExpired()) {
			try {
				String result = requestConfig();
				Log.e("response", result);
				if (!TextUtils.isEmpty(result)) {
					// A status other than 0 makes config null, so the default is sent even over a
					// stored config; an exception leaves config unchanged.
					config = parseResponse(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (config == null) {
				config = AdConfig.createDefault();
			} else {
				// Also reached with the stored config kept after a failed request.
				lastFetchTime = System.currentTimeMillis();
			}
		}

		// cancel() clears the handler, so a cancelled fetcher must not send; the check and the send
		// hold cancel()'s lock, so the handler cannot be cleared between them.
		synchronized (this) {
			if (!isCancelled()) {
				sendResult(config);
			}
		}
	}

	private AdConfig parseResponse(String response) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException,
			JSONException {
		JSONObject jsonObject = new JSONObject(response);
		int status = jsonObject.optInt("status", -1);
		if (status == 0) {
			// "advertising" holds "popupTimes,interstitialTimes"
			String value = jsonObject.getString("advertising");
			String[] vals = value.split(",");
			// Example: "4,0" enables popups with a limit of 4 and disables interstitials.
			int interstitialTimes = Integer.parseInt(vals[1]);
			int popupTimes = Integer.parseInt(vals[0]);

			AdConfig interstitialConfig = new AdConfig();
			interstitialConfig.setEnabled(interstitialTimes > 0);
			interstitialConfig.setMaxShowTimes(interstitialTimes);

			AdConfig popupConfig = new AdConfig();
			popupConfig.setEnabled(popupTimes > 0);
			popupConfig.setMaxShowTimes(popupTimes);

			if (appContext != null) {
				AdType.CUSTOM_POPUP.getStorage().saveConfig(appContext, popupConfig);
				AdType.INTERSTITIAL.getStorage().saveConfig(appContext, interstitialConfig);
			}

			if (adType == AdType.INTERSTITIAL) {
				return interstitialConfig;
			} else if (adType == AdType.CUSTOM_POPUP) {
				return popupConfig;
			}
		}
		return null;
	}

	/**
	 * Returns null on any exception, which run treats like an empty response.
	 */
	private String requestConfig() {
		String result = null;
		try {
			JSONObject params = new JSONObject();
			params.put("app_id", appId);
			result = HttpUtils.post("http://ads.example/AdlayoutBossWeb/platform/getAdvConrol.do", params.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private boolean isConfigExpired() {
		// 86,400,000 ms; the long literal keeps the product in long arithmetic.
		return System.currentTimeMillis() - lastFetchTime > 1000l * 60 * 60 * 24;
	}

	private void sendResult(AdConfig config) {
		Message msg = handler.obtainMessage();
		msg.what = 1000;
		msg.obj = config;
		handler.sendMessage(msg);
	}

	/**
	 * Stops delivery only; a request already in flight still completes and may save configs.
	 */
	public synchronized void cancel() {
		cancelled = true;
		handler = null;
	}

	public synchronized boolean isCancelled() {
		return cancelled;
	}
}
