/*
 * Builds the whole dialog in its constructor from one AdItem. The banner image loads
 * asynchronously through the shared image loader. The banner and the close button share one click
 * handler, which tells them apart by view id.
 */
package com.nordetix.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.apps.model.AdItem;
import com.nordetix.apps.tracking.AppClickTracker;
import com.nordetix.common.util.AppInfo;
import com.nordetix.shapecollage.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The house-ad popup: the app's banner, name and description. A tap on the banner records the
 * click and opens the app or its market page; the close button dismisses the dialog.
 */
public class AdDialog extends Dialog implements View.OnClickListener {

	private final AdItem adItem;

	public AdDialog(Context context, AdItem adItem) {
		super(context);
		this.adItem = adItem;
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.com_nordetix_ad_sdk_dialog_popup);
		ImageView banner = (ImageView) findViewById(R.id.iv_detail);
		ImageLoader.getInstance().displayImage(adItem.getBannerUrl(), banner);
		banner.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_app_name)).setText(adItem.getTitle());
		((TextView) findViewById(R.id.tv_app_desc)).setText(adItem.getDescription());
		findViewById(R.id.ib_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the banner records the click and opens the app; every click, on the banner or on
		// close, ends in dismiss.
		if (v.getId() == R.id.iv_detail) {
			AppClickTracker.onAppClicked(getContext(), adItem.getPackageName());
			AppInfo.openApp(getContext(), adItem.getPackageName());
		}
		dismiss();
	}
}
