/*
 * Shows the splash image, starts InitTask in the background and posts a LaunchNavigator to run two
 * seconds later.
 */
package com.nordetix.shapecollage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.nordetix.apps.AppsManager;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.util.InitTask;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {
	/**
	 * This handler is static, so every instance shares it. onDestroy clears all its queued
	 * callbacks, including the delayed LaunchNavigator.
	 */
	private static Handler handler = new Handler();
	private ImageView splashImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		new InitTask(this).execute(new Void[0]);
		try {
			// A failure here is only printed, so the splash and the delayed post still go ahead.
			AppsManager.getInstance(this).initialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		splashImage = (ImageView) findViewById(R.id.launch_image);
		splashImage.setImageResource(R.drawable.app_splash);
		handler.postDelayed(new LaunchNavigator(this), 2000);
	}

	// 按返回键，不响应
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A hand-off still pending belongs to this screen only.
		handler.removeCallbacksAndMessages(null);
		if (splashImage != null) {
			splashImage.setImageBitmap(null);
		}
	}
}
