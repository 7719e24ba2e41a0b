/*
 * Covers the launch screen, the template picker and the home screen. Tests read the template store
 * through DownStatusProvider's content URI and count the init-finished broadcasts recorded by the
 * application shadow. Activities are built with a fromEdit extra. Tests that need a usable card
 * call TestDevice.ready; the one that skips it gets the storage dialog instead. Rate-prompt and
 * first-start behaviour are driven by values in the "prefs" preferences.
 */
package com.nordetix.shapecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.nordetix.ad.dialog.AdDialog;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.config.TemplateResources;
import com.nordetix.shapecollage.download.DownStatusProvider;
import com.nordetix.shapecollage.download.DownloadScheduler;
import com.nordetix.shapecollage.imagespick.LocalImagesPickActivity;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.InitTask;
import com.nordetix.shapecollage.util.PrefsHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchPickerTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * The projection asks for aggregates, count and max of _id over rows with isLocal = 1, so the
	 * single result row gives [count, max].
	 */
	private int[] storedIds() {
		Cursor c = context.getContentResolver().query(DownStatusProvider.getContentUri(context),
				new String[] { "count(_id)", "max(_id)" }, "isLocal = 1", null, null);
		c.moveToFirst();
		int[] r = { c.getInt(0), c.getInt(1) };
		c.close();
		return r;
	}

	/**
	 * Uses >= so that extra broadcasts from earlier launches in the same test still count toward
	 * n.
	 */
	private boolean initBroadcasts(int n) {
		int found = 0;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("android.intent.action.INIT_FINISH_BROADCAST".equals(i.getAction()))
				found++;
		return found >= n;
	}

	private SelectTemplateActivity picker(boolean fromEdit) {
		Intent intent = new Intent(context, SelectTemplateActivity.class).putExtra("fromEdit", fromEdit);
		return Robolectric.buildActivity(SelectTemplateActivity.class, intent).setup().get();
	}

	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launchShowsSplashStoresTemplatesOnceAndOpensPicker() throws Exception {
		TestDevice.ready();
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		ImageView splash = (ImageView) launch.findViewById(R.id.launch_image);
		assertEquals(R.drawable.app_splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
		TestDevice.waitFor(() -> initBroadcasts(1));
		// The first launch stores 35 local templates.
		assertEquals(35, storedIds()[0]);
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertEquals(SelectTemplateActivity.class.getName(), started(launch));
		assertTrue(launch.isFinishing());

		Robolectric.buildActivity(LaunchActivity.class).setup();
		TestDevice.waitFor(() -> initBroadcasts(2));
		// After a second launch the highest _id is still 35, so the template rows were not stored
		// again.
		assertEquals(35, storedIds()[1]);
	}

	@Test
	public void gridListsReadyTemplatesNewestFirstAndTapsOpenPickerOrAppList() throws Exception {
		TestDevice.ready();
		DownloadScheduler.loadLocalTemplates(context);
		File xml = new File(context.getFilesDir(), "t.xml");
		FileWriter w = new FileWriter(xml);
		// A one-block template with id 90; both inserted rows below point at this file.
		w.write("<template template_id=\"90\"><blocks><block shapeIndex=\"1\" x1=\"0\" x2=\"9\" y1=\"0\""
				+ " y2=\"9\" shapePath=\"a\"/></blocks></template>");
		w.close();
		for (int status : new int[] { 100, 400 }) {
			// The short sleep gives each inserted row a later insertion time, which the
			// newest-first order depends on.
			Thread.sleep(5);
			JigsawTemplate t = new JigsawTemplate();
			t.setRowId(DownloadScheduler.insertTemplate(context, t));
			t.setStatus(status);
			t.setXmlPath(xml.getPath());
			DownloadScheduler.refreshTemplateStatus(context, t);
		}
		SelectTemplateActivity activity = picker(false);
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		// 36 is the 35 stored templates plus one of the two new rows, so only one of the statuses
		// 100 and 400 makes a row ready to list.
		assertEquals(36, grid.getAdapter().getCount());

		// The newest ready row comes first, so position 0 is template 90 with its single block.
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalImagesPickActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(90, ((JigsawTemplate) intent.getSerializableExtra("template")).getTemplateId());
		assertEquals(1, intent.getIntExtra("blocks", 0));

		grid.performItemClick(null, 1, 0);
		intent = shadowOf(activity).getNextStartedActivity();
		JigsawTemplate template = (JigsawTemplate) intent.getSerializableExtra("template");
		// cellCounts is indexed by template id minus one, so template id 1 reads cellCounts[0];
		// the path list holds that many empty strings, one per block.
		int cells = TemplateResources.cellCounts[template.getTemplateId() - 1];
		assertEquals(cells, template.getBlocks().size());
		assertEquals(Collections.nCopies(cells, ""), intent.getStringArrayListExtra("imagepathlist"));

		// A locked local template inserted last becomes the first cell, and tapping it opens the
		// app list instead of the picture picker.
		JigsawTemplate locked = new JigsawTemplate();
		locked.setLocal(true);
		locked.setLocked(true);
		Thread.sleep(5);
		DownloadScheduler.insertTemplate(context, locked);
		activity = picker(false);
		grid = (GridView) activity.findViewById(R.id.grid_view);
		grid.performItemClick(null, 0, 0);
		assertEquals("com.nordetix.apps.applist.RCAppListActivity", started(activity));
		assertTrue(grid.isEnabled());
	}

	@Test
	public void downloadTipShowsUntilInitFinishes() throws Exception {
		TestDevice.ready();
		SelectTemplateActivity activity = picker(false);
		View tip = activity.findViewById(R.id.download_tip);
		assertEquals(View.VISIBLE, tip.getVisibility());
		new InitTask(activity).execute();
		TestDevice.waitFor(() -> tip.getVisibility() == View.GONE);
	}

	private AlertDialog visit(boolean fromEdit) {
		// Resetting the dialog shadow makes getLatestAlertDialog return null unless this visit
		// showed a dialog.
		ShadowAlertDialog.reset();
		picker(fromEdit);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void ratePromptAfterFourVisits() throws Exception {
		TestDevice.ready();
		// Starting from save_count 2, the first two visits show no prompt and the third does,
		// whether or not fromEdit is set.
		PrefsHelper.putIntPref(context, "prefs", "save_count", 2);
		assertNull(visit(false));
		assertNull(visit(true));
		AlertDialog dialog = visit(false);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The neutral button leaves remind_count at 6, and the visit right after it shows no
		// prompt.
		assertEquals(6, PrefsHelper.getIntPref(context, "prefs", "remind_count", 0));
		assertNull(visit(false));

		visit(false).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(visit(false));

		// Setting remind_rank brings the prompt back; its positive button opens the store page,
		// and no prompt follows.
		PrefsHelper.putBooleanPref(context, "prefs", "remind_rank", true);
		dialog = visit(false);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.nordetix.shapecollage", market.getDataString());
		assertNull(visit(false));
	}

	@Test
	public void withoutCardOnlyStorageDialogShowsAndClosesScreen() {
		// Without TestDevice.ready no card is mounted, so exactly one dialog shows, the storage
		// one, even with save_count high.
		PrefsHelper.putIntPref(context, "prefs", "save_count", 9);
		SelectTemplateActivity activity = picker(false);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.permission_denied_of_sdcard),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		activity = picker(false);
		// Cancelling the dialog finishes the screen the same way as its positive button does.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backHomeIconAndActionBarButtons() {
		TestDevice.ready();
		SelectTemplateActivity activity = picker(false);
		// Back from the picker opens HomeActivity with fromEdit set to true, even though the
		// picker itself was opened with false.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("fromEdit", false));
		assertTrue(activity.isFinishing());

		activity = picker(false);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("fromEdit", false));

		activity = picker(false);
		// Both the action_home item and the button in the action_group view open the app list, and
		// neither finishes the picker.
		shadowOf(activity).clickMenuItem(R.id.action_home);
		assertEquals("com.nordetix.apps.applist.RCAppListActivity", started(activity));
		shadowOf(activity).getOptionsMenu().findItem(R.id.action_group).getActionView()
				.findViewById(R.id.imagebtn).performClick();
		assertEquals("com.nordetix.apps.applist.RCAppListActivity", started(activity));
		assertFalse(activity.isFinishing());
	}

	private HomeActivity home(boolean fromEdit) {
		Intent intent = new Intent(context, HomeActivity.class).putExtra("fromEdit", fromEdit);
		return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
	}

	@Test
	public void homeScreenButtonsAndPopupAd() throws Exception {
		TestDevice.ready();
		// Opening home with fromEdit true leaves first_start unset; the test then sets it so the
		// second home screen shows its ad dialog.
		home(true);
		assertFalse(PrefsHelper.getBooleanPref(context, "prefs", "first_start", false));
		PrefsHelper.putBooleanPref(context, "prefs", "first_start", true);
		HomeActivity activity = home(false);
		assertTrue(((ImageView) activity.findViewById(R.id.iv_home_bg)).getDrawable() != null);
		TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
		activity.findViewById(R.id.iv_btn_more_apps).performClick();
		assertEquals("com.nordetix.apps.applist.RCAppListActivity", started(activity));
		activity.findViewById(R.id.iv_btn_create).performClick();
		assertEquals(SelectTemplateActivity.class.getName(), started(activity));
		assertTrue(activity.isFinishing());
	}
}
