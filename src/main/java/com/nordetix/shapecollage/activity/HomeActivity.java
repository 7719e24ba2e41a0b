/*
 * Shows the start screen: a downsampled background image and two buttons, one going on to template
 * selection and one opening an app list. On creation it runs an init task and loads the app list.
 * Unless it was reached from the editor, it also shows a popup ad on first start. The background
 * image reference and the popup ad are released in onDestroy.
 */
package com.nordetix.shapecollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nordetix.ad.AdController;
import com.nordetix.ad.core.AdType;
import com.nordetix.apps.AppsManager;
import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.util.ActivityNavigator;
import com.nordetix.shapecollage.util.AppUtils;
import com.nordetix.shapecollage.util.InitTask;

/*
 * 主页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backgroundView;
	private Bitmap backgroundBitmap;
	private AdController popupAd;
	
	//true:从编辑页面返回首页
	private boolean fromEdit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		Intent intent = getIntent();
		if(intent != null) {
			// EditActivity sets this to true when leaving the editor, and the popup ad is then
			// skipped.
			fromEdit = intent.getBooleanExtra("fromEdit", false);
		}
		
		InitTask initTask = new InitTask(this);
		initTask.execute();
		// A failure while loading apps is printed and does not stop the screen from opening.
		try {
			AppsManager appsManager = AppsManager.getInstance(this);
			appsManager.loadApps();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		this.setupBackground();
		
		if(!fromEdit) {
			try {
				this.popupAd = new AdController(this, AdType.CUSTOM_POPUP);
				boolean isFirstStart = AppUtils.checkFirstStart(this);
				if(isFirstStart) {
					System.out.println("showRcAd");
					this.popupAd.showAd();
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		
	}
	
	private void setupBackground() {
		int screenWidth = AppUtils.getScreenWidth(this);
		int screenHeight = AppUtils.getScreenHeight(this);
		
		int inSampleSize = 1;
		// Screens of at least 1080x1920 keep full size. For 480x800, 960 > 800 and 540 > 480
		// double the factor to 2, then 480 > 800 fails and the loop stops; integer division is
		// used throughout.
		if(1920 > screenHeight || 1080 > screenWidth){
			while(true){
				if(960 / inSampleSize > screenHeight && 540 / inSampleSize > screenWidth){
					inSampleSize *= 2;
				} else {
					break;
				}
			}
		}
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
	    opts.inSampleSize = inSampleSize;//设置缩放比例   
	    
	    this.backgroundBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_home, opts);
		
		this.backgroundView = (ImageView) this.findViewById(R.id.iv_home_bg);
		this.backgroundView.setImageBitmap(this.backgroundBitmap);
		
		this.findViewById(R.id.iv_btn_create).setOnClickListener(this);
		this.findViewById(R.id.iv_btn_more_apps).setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.iv_btn_create:
			ActivityNavigator.launch(this, SelectTemplateActivity.class, null);
			// The home screen finishes itself after launching template selection.
			this.finish();
			break;
		case R.id.iv_btn_more_apps:
			Intent intent = new Intent(this, RCAppListActivity.class);
			this.startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(this.backgroundView != null) {
			// The view's image is cleared before the field is, so neither holds the bitmap any
			// longer.
			this.backgroundView.setImageBitmap(null);
		}
		this.backgroundBitmap = null;
		if(this.popupAd != null) this.popupAd.destroy();
	}
	
}
