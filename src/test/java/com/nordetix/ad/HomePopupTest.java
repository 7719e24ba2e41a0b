/*
 * Robolectric tests of the home screen's promotional popup and of PopupAdProvider's listener
 * callbacks. setUp starts the home screen once, because the popup is only requested from the
 * second start on. settle joins the ad library's threads and drains the main looper so results are
 * visible before each assertion. The tests cover showing up to the daily count, staying silent on
 * a closed screen or an off config, and the order of load, open and close events, including a load
 * reported to a listener set later.
 */
package com.nordetix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.nordetix.ad.core.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.nordetix.ad.core.AdType;
import com.nordetix.ad.core.PopupAdProvider;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomePopupTest {

	private Context context;

	@Before
	public void secondStart() throws Exception {
		context = TestDevice.ready();
		// The popup is asked for from the second start on.
		Robolectric.buildActivity(HomeActivity.class).setup().destroy();
		// Lets the first start's background work finish so it can't leak into the test.
		settle();
	}

	/** Lets the ad threads finish and their results arrive on the main thread. */
	static void settle() throws Exception {
		// Three passes, because a result handled on the main thread can start another ad thread.
		for (int i = 0; i < 3; i++) {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// Joins only threads whose class is in the ad library's package, leaving
				// Robolectric's own threads alone.
				if (t.getClass().getName().startsWith("com.nordetix.ad.")) {
					t.join();
				}
			}
			// Runs the tasks those threads posted to the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private int shownToday() throws Exception {
		// Today's display count for the popup, read from its stored state.
		return AdType.CUSTOM_POPUP.getStorage().getShownTimesToday(context);
	}

	@Test
	public void houseAdShowsCountedUpToLimit() throws Exception {
		// The second start, which is the first one that asks for the popup.
		Robolectric.buildActivity(HomeActivity.class).setup();
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Nordetix Tile Puzzle", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText());
		// The display is counted as soon as the popup is shown.
		assertEquals(1, shownToday());
		// Showing the popup logs its promo label to the tracker.
		assertTrue(ShadowLog.getLogsForTag("Tracker").toString().contains("promo_tilepuzzle"));
		dialog.findViewById(R.id.ib_close).performClick();
		assertFalse(dialog.isShowing());

		// A third start shows no new dialog and keeps the count at 1.
		Robolectric.buildActivity(HomeActivity.class).setup();
		settle();
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		assertEquals(1, shownToday());
	}

	@Test
	public void closedScreenOrDisabledConfigShowsNothing() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Tapping create leaves the screen, which is then destroyed before the ad result can
		// arrive.
		home.get().findViewById(R.id.iv_btn_create).performClick();
		home.pause().stop().destroy();
		settle();
		Dialog left = ShadowDialog.getLatestDialog();
		assertTrue(left == null || !left.isShowing());

		// A config that sets only the max count is saved; the test expects it to show nothing.
		AdConfig off = new AdConfig();
		off.setMaxShowTimes(5);
		AdType.CUSTOM_POPUP.getStorage().saveConfig(context, off);
		Robolectric.buildActivity(HomeActivity.class).setup();
		settle();
		// Still the dialog from the closed screen, so no new popup appeared.
		assertEquals(left, ShadowDialog.getLatestDialog());
	}

	@Test
	public void popupReportsLoadOpenAndClose() throws Exception {
		final List<String> events = new ArrayList<String>();
		// Used directly on a plain Activity, outside the home screen.
		PopupAdProvider popup = new PopupAdProvider(Robolectric.buildActivity(Activity.class).setup().get());
		popup.setAdListener(new AdListener() {
			public void onAdLoaded() { events.add("loaded"); }
			public void onAdOpened() { events.add("opened"); }
			public void onAdClosed() { events.add("closed"); }
		});
		// Loading and closing run on background threads, so settle follows each of them.
		popup.load();
		settle();
		popup.show();
		ShadowDialog.getLatestDialog().findViewById(R.id.ib_close).performClick();
		settle();
		// Each callback fires once, in the order load, open, close.
		assertEquals("[loaded, opened, closed]", events.toString());
	}

	@Test
	public void popupLoadedBeforeListenerIsReportedWhenSet() throws Exception {
		final List<String> events = new ArrayList<String>();
		PopupAdProvider popup = new PopupAdProvider(Robolectric.buildActivity(Activity.class).setup().get());
		// The load finishes before any listener exists.
		popup.load();
		settle();
		popup.setAdListener(new AdListener() {
			public void onAdLoaded() { events.add("loaded"); }
		});
		// Setting the listener later still reports the earlier load.
		assertEquals("[loaded]", events.toString());
	}
}
