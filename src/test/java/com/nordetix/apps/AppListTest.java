/*
 * Robolectric tests of the more-apps list, opened the way a user reaches it from the home screen.
 * They check the rows and their async icons, and that a tap logs a tracker event and then launches
 * an installed app or opens its market page.
 */
package com.nordetix.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.apps.applist.RCAppListActivity;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

	private Activity list;
	private ListView listView;

	@Before
	public void openList() {
		TestDevice.ready();
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Tapping more apps only records the intent; the list is built from it on the next line.
		home.findViewById(R.id.iv_btn_more_apps).performClick();
		list = Robolectric.buildActivity(RCAppListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		listView = (ListView) list.findViewById(R.id.lv_apps);
	}

	@Test
	public void showsListedApps() throws Exception {
		// Three listed apps, one row each.
		assertEquals(3, listView.getChildCount());
		final ImageView icon = (ImageView) listView.getChildAt(1).findViewById(R.id.iv_icon);
		assertEquals("Nordetix Color Mixer", ((TextView) listView.getChildAt(1).findViewById(R.id.tv_app_name)).getText());
		assertEquals("Plan your day with photo notes", ((TextView) listView.getChildAt(2).findViewById(R.id.tv_app_desc)).getText());
		// Icons load asynchronously, so this waits until the drawable is set.
		TestDevice.waitFor(() -> icon.getDrawable() != null);
	}

	@Test
	public void tapRecordsAndOpensAppElseMarket() throws Exception {
		// Registers an installed package with a launcher activity so the list can find a launch
		// intent for it.
		ComponentName main = new ComponentName("com.nordetix.colormixer", "com.nordetix.colormixer.Main");
		PackageInfo info = new PackageInfo();
		info.packageName = main.getPackageName();
		ShadowPackageManager pm = shadowOf(list.getPackageManager());
		pm.installPackage(info);
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);

		// Row 1 is the installed app, so tapping it starts its main activity.
		listView.performItemClick(listView.getChildAt(1), 1, 1);
		assertEquals(main, shadowOf(list).getNextStartedActivity().getComponent());
		// Row 0 is not installed, so the tap falls back to its market URI.
		listView.performItemClick(listView.getChildAt(0), 0, 0);
		assertEquals("market://details?id=com.nordetix.tilepuzzle", shadowOf(list).getNextStartedActivity().getDataString());
		String hits = ShadowLog.getLogsForTag("Tracker").toString();
		// One tracker log covers both taps, each with its package.
		assertTrue(hits, hits.contains("app_clicked") && hits.contains("com.nordetix.colormixer") && hits.contains("com.nordetix.tilepuzzle"));
	}
}
