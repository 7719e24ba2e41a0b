/*
 * Lists templates in a two-column grid and opens the image picker for the tapped template, or the
 * app list if the template is locked. Templates come from the download status provider, newest
 * modification first. onCreate registers a receiver that hides the download tip when
 * initialisation ends, then checks external storage. When storage is mounted it counts a save, may
 * show the rate prompt and starts an apps task. Back and the up button both start HomeActivity and
 * finish this screen.
 */
package com.nordetix.shapecollage.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gcm.ServerUtilities;
import com.nordetix.ad.AdController;
import com.nordetix.ad.AdmobLayout;
import com.nordetix.analytics.EventLogger;
import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.apps.task.AppsTask;
import com.nordetix.apps.task.AppsTaskMode;
import com.nordetix.common.util.CommonUtils;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.adapter.GridCursorAdapter;
import com.nordetix.shapecollage.download.DownStatusProvider;
import com.nordetix.shapecollage.download.DownloadScheduler;
import com.nordetix.shapecollage.imagespick.LocalImagesPickActivity;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.ActivityNavigator;
import com.nordetix.shapecollage.util.AppUtils;
import com.nordetix.shapecollage.util.PrefsHelper;
import com.nordetix.shapecollage.util.TemplateLoader;

import java.util.ArrayList;

public class SelectTemplateActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Holds the AppsTask started in onCreate so onDestroy can cancel it. It stays null when
	 * storage is not mounted.
	 */
	private AsyncTask loadTask;
	private AdmobLayout adLayout;
	private GridView templateGrid;
	private GridCursorAdapter templateAdapter;
	private AlertDialog alertDialog;
	/**
	 * Read from the intent's fromEdit extra. When it is true, opening this screen does not
	 * increment the save count.
	 */
	private boolean fromEdit;
	private InitFinishReceiver initFinishReceiver;
	private Context context = this;
	private ActionBarDrawerToggle drawerToggle;
	private AdController adHelper;
	private int[] titleIds = {R.string.panel_item_free, R.string.panel_item_instagram,
			R.string.panel_item_facebook, R.string.panel_item_twitter, R.string.panel_item_more };
	private int[] iconIds = {R.drawable.icon_free, R.drawable.icon_ins, R.drawable.icon_facebook,
			R.drawable.icon_twitter, R.drawable.icon_all };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_template);
		Intent intent = getIntent();
		// Without an intent, fromEdit keeps its default of false.
		if (intent != null)
			fromEdit = intent.getBooleanExtra("fromEdit", false);
		registerInitFinishReceiver();
		setupActionBar();
		initViews();
		loadTemplates();
		try {
			ServerUtilities.register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without mounted storage, only a dialog about it is shown, and the save count, rate
		// prompt and apps task are all skipped.
		if (!AppUtils.isExternalStorageMounted()) {
			AlertDialog.Builder builder = CommonUtils.createDialogBuilder(context);
			builder.setMessage(R.string.permission_denied_of_sdcard);
			builder.setPositiveButton(R.string.ok, new SelectTemplateDialogClickListener(this));
			builder.setOnCancelListener(new SelectTemplateCancelListener(this));
			alertDialog = builder.show();
		} else {
			// A save is counted unless the intent carries fromEdit true. A null intent is always
			// counted.
			if (intent != null) {
				if (!fromEdit)
					incrementSaveCount();
			} else {
				incrementSaveCount();
			}
			showRateDialog();
			loadTask = new AppsTask(this, AppsTaskMode.AUTO).execute(new Void[0]);
		}
	}

	private void registerInitFinishReceiver() {
		initFinishReceiver = new InitFinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The receiver listens for this custom action and is unregistered in onDestroy.
		filter.addAction("android.intent.action.INIT_FINISH_BROADCAST");
		registerReceiver(initFinishReceiver, filter);
	}

	private void loadTemplates() {
		ContentResolver cr = getContentResolver();
		// The bound arguments fill the two placeholders in order: status must equal "400" or
		// isLocal must equal "1". Rows come back newest lastmodifytime first.
		String selection = "(status = ?) or (isLocal = ?) ";
		String[] selectionArgs = new String[] { "400", "1" };
		String orderBy = "lastmodifytime desc";
		Cursor cursor = cr.query(DownStatusProvider.getContentUri(this), null, selection,
				selectionArgs, orderBy);
		templateAdapter = new GridCursorAdapter(context, cursor);
		templateGrid.setAdapter(templateAdapter);
		// The tip is shown while local templates still need initialising, and InitFinishReceiver
		// hides it when the broadcast arrives.
		if (DownloadScheduler.isLocalTemplateInitNeeded(context)) {
			downloadTip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置actionbar
	 */
	private void setupActionBar() {
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.icon_actionbar_home);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.actionbar_bg)));
	}

	/**
	 * Package-private so InitFinishReceiver can reach it. It is null until initViews runs.
	 */
	View downloadTip;

	private void initViews() {
		adLayout = (AdmobLayout) findViewById(R.id.ad_bar);
		templateGrid = (GridView) findViewById(R.id.grid_view);
		templateGrid.setNumColumns(2);
		templateGrid.setOnItemClickListener(this);
		downloadTip = findViewById(R.id.download_tip);
		downloadTip.setOnClickListener(new SelectTemplateNoOpClickListener(this));
	}

	private void incrementSaveCount() {
		// Counting only happens while remind_rank is true, which is its default. save_count starts
		// at 0 and remind_count defaults to 4, so on the fourth counted open save_count becomes 4,
		// reaches the threshold, and rate_delay is set true.
		if (PrefsHelper.getBooleanPref(context, "prefs", "remind_rank", true)) {
			int saveCount = PrefsHelper.getIntPref(context, "prefs", "save_count", 0);
			int threshold = PrefsHelper.getIntPref(context, "prefs", "remind_count", 4);
			saveCount++;
			PrefsHelper.putIntPref(context, "prefs", "save_count", saveCount);
			if (saveCount >= threshold)
				PrefsHelper.putBooleanPref(context, "prefs", "rate_delay", true);
		}
	}

	/**
	 * Reads the same prefs as incrementSaveCount, which runs just before it in onCreate. The
	 * prompt therefore appears on the open that brings save_count to the threshold and on every
	 * later open while remind_rank stays true.
	 */
	private void showRateDialog() {
		if (PrefsHelper.getBooleanPref(context, "prefs", "remind_rank", true)) {
			int saveCount = PrefsHelper.getIntPref(context, "prefs", "save_count", 0);
			int threshold = PrefsHelper.getIntPref(context, "prefs", "remind_count", 4);
			if (saveCount >= threshold) {
				AlertDialog dialog = AppUtils.createRateDialog(context).create();
				dialog.show();
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (drawerToggle != null) {
			drawerToggle.syncState();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid is disabled while the tap is handled, so further taps are blocked while the
		// template loads. It is enabled again before the method returns.
		templateGrid.setEnabled(false);
		JigsawTemplate template = (JigsawTemplate) templateAdapter.getItem(position);
		// Locked templates open the app list instead of the picker.
		if (!template.isLocked()) {
			EventLogger.logEvent(context, "home", "home_template_" + template.getTemplateId());
			// Local templates load from the app resource keyed by their xml id, the others
			// from the file at their xml path, so the picker gets the blocks.
			if (template.isLocal()) {
				JigsawTemplate preDefineJigsawTemplate = TemplateLoader.loadTemplateFromResource(this,
						template.getXmlId());
				openImagePicker(preDefineJigsawTemplate);
			} else {
				openImagePicker(TemplateLoader.loadTemplateFromFile(this, template.getXmlPath()));
			}
		} else {
			openAppList();
		}
		templateGrid.setEnabled(true);
	}

	public void openAppList() {
		Intent intent = new Intent(this, RCAppListActivity.class);
		startActivity(intent);
		EventLogger.logEvent(context, "home", "home_more");
	}

	public void openImagePicker(JigsawTemplate template) {
		Intent intent = new Intent(this, LocalImagesPickActivity.class);
		intent.setType("multi");
		// One empty path per block gives the picker a list as long as the template's block list.
		// It is sent together with the block count, targetblock -1, fromTemplate true and the
		// template itself.
		int blocks = template.getBlocks().size();
		intent.putExtra("blocks", blocks);
		intent.putExtra("targetblock", -1);
		intent.putExtra("fromTemplate", true);
		intent.putExtra("template", template);
		ArrayList<String> paths = new ArrayList<String>();
		paths.clear();
		for (int i = 0; i < blocks; i++) {
			paths.add("");
		}
		intent.putStringArrayListExtra("imagepathlist", paths);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		MenuItem item = menu.findItem(R.id.action_group);
		RelativeLayout actionLayout = (RelativeLayout) item.getActionView();
		ImageButton button = (ImageButton) actionLayout.findViewById(R.id.imagebtn);
		// Clicks on the custom action view are handled by this listener on its image button.
		button.setOnClickListener(new SelectTemplateButtonClickListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up button goes back to HomeActivity and action_home opens the app list. super is
			// still called for every item.
			case android.R.id.home:
				backToHome();
				break;
			case R.id.action_home:
				openAppList();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed after backToHome runs, and any other key goes to the default handling.
		boolean consumed = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				backToHome();
				break;
			default:
				consumed = false;
		}
		return consumed ? consumed : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Releases the ad view, cancels the apps task, dismisses the storage dialog, closes the
		// grid's cursor and unregisters the receiver.
		super.onDestroy();
		if (templateAdapter != null)
			templateAdapter.changeCursor(null);
		if (adLayout != null)
			adLayout.getAdView().destroy();
		adLayout = null;
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (adHelper != null) {
			adHelper.destroy();
		}
		if (alertDialog != null && alertDialog.isShowing())
			alertDialog.dismiss();
		if (initFinishReceiver != null)
			unregisterReceiver(initFinishReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ad view is resumed and paused together with the activity.
		if (adLayout != null)
			adLayout.getAdView().resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adLayout != null)
			adLayout.getAdView().pause();
	}
	
	/**
	 * Starts HomeActivity with fromEdit true and then finishes this activity, so it does not stay
	 * on the back stack.
	 */
	public void backToHome(){
		Bundle data = new Bundle();
        data.putBoolean("fromEdit", true);
		ActivityNavigator.launch(this, HomeActivity.class, data);
		finish();
	}

	/**
	 * Static, with an explicit activity reference. When the init-finished broadcast arrives, it
	 * hides the activity's download tip if that view has been found.
	 */
	static class InitFinishReceiver extends BroadcastReceiver {
		final SelectTemplateActivity activity;

		InitFinishReceiver(SelectTemplateActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activity.downloadTip != null) {
				activity.downloadTip.setVisibility(View.GONE);
			}
		}
	}
}
