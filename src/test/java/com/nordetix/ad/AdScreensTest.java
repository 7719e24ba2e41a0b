/*
 * Robolectric tests of ad and startup behaviour on real screens. They check that banners span the
 * window and follow the screen's lifecycle, that interstitials never fill and never count as
 * shown, that app startup puts a crash reporter in front of the previous handler, and that a
 * config fetch cancelled just after its check still posts its result. Each test reads its
 * expectations from ShadowLog, grouped by tag.
 */
package com.nordetix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nordetix.ad.config.AdConfigFetcher;
import com.nordetix.ad.core.AdType;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.activity.EditActivity;
import com.nordetix.shapecollage.activity.SelectTemplateActivity;
import com.nordetix.shapecollage.util.TemplateLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

	private Context context;

	@Before
	public void device() {
		// Prepares the test device state the other tests rely on and returns its context.
		context = TestDevice.ready();
	}

	/**
	 * Joins every logged message under one tag, each followed by ';', so a whole lifecycle can be
	 * compared as one string.
	 */
	private static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append(';');
		}
		return text.toString();
	}

	/**
	 * A laid-out banner must match the decor view's width, meaning it spans the screen.
	 */
	private static void assertLaidOut(Activity activity, int id) {
		View banner = ((AdmobLayout) activity.findViewById(id)).getAdView();
		assertTrue(banner.isLaidOut());
		assertEquals(activity.getWindow().getDecorView().getWidth(), banner.getWidth());
	}

	@Test
	public void pickerBannerFollowsScreenAndPushRegisters() {
		// setup() runs create, start, resume and makes the screen visible, so the layout pass has
		// run.
		ActivityController<SelectTemplateActivity> picker = Robolectric.buildActivity(SelectTemplateActivity.class).setup();
		assertLaidOut(picker.get(), R.id.ad_bar);
		picker.pause().stop().destroy();
		// One banner that went through exactly one resume, pause and destroy.
		assertEquals("resume;pause;destroy;", log("AdView"));
		// The push registration log must name RcGcmOperation as the handler class.
		assertTrue(log("ServerUtilities"), log("ServerUtilities").contains("com.nordetix.shapecollage.util.RcGcmOperation"));
	}

	@Test
	public void editorInterstitialNeverFillsAndBannersFollowScreen() throws Exception {
		// A template read from an XML resource and an empty image list are enough to start the
		// editor.
		Intent intent = new Intent(context, EditActivity.class)
				.putExtra("template", TemplateLoader.loadTemplateFromResource(context, R.xml.template_1))
				.putStringArrayListExtra("imagepathlist", new ArrayList<String>());
		// Not made visible: the editor's own layout pass does not settle yet.
		ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class, intent).create().start().resume();
		// Waits for the interstitial request thread and its result on the main thread.
		HomePopupTest.settle();
		assertEquals("no fill;", log("InterstitialAd"));
		editor.pause().stop().destroy();
		// The editor holds two banners, so each lifecycle step is logged twice.
		assertEquals("resume;resume;pause;pause;destroy;destroy;", log("AdView"));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Both showAd and destroy end with a failed fill, and neither counts as a display, so
		// today's count stays 0.
		new AdController(activity, AdType.INTERSTITIAL).showAd();
		new AdController(activity, AdType.INTERSTITIAL).destroy();
		HomePopupTest.settle();
		assertEquals("no fill;no fill;", log("InterstitialAd"));
		assertEquals(0, AdType.INTERSTITIAL.getStorage().getShownTimesToday(context));
	}

	@Test
	public void crashGoesThroughReporterToPreviousHandler() throws Exception {
		final List<Throwable> caught = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Stands in for the process handler so the crash is caught here instead of ending the test
		// run.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> caught.add(e));
		try {
			// Running onCreate again installs the app's reporter in front of the handler set just
			// above.
			RuntimeEnvironment.getApplication().onCreate();
			Thread crash = new Thread(() -> {
				throw new IllegalStateException("crash");
			});
			crash.start();
			crash.join();
		} finally {
			// Put back in finally so later tests keep the real default handler.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals("crash", caught.get(0).getMessage());
		// The reporter logged the exception under "Tracker" before passing it to the previous
		// handler.
		assertTrue(log("Tracker"), log("Tracker").contains("IllegalStateException: crash"));
	}

	@Test
	public void fetcherCancelledJustAfterItsCheckStillSends() throws Exception {
		Handler handler = new Handler(Looper.getMainLooper());
		// This subclass calls cancel from another thread right after the real check has returned
		// false.
		AdConfigFetcher fetcher = new AdConfigFetcher(context, handler, AdType.INTERSTITIAL) {
			@Override
			public boolean isCancelled() {
				boolean cancelled = super.isCancelled();
				// The screen closes on another thread right after the check has passed.
				Thread closing = new Thread(this::cancel);
				closing.start();
				try {
					// The join is bounded so a stuck thread can't hang the test.
					closing.join(300);
				} catch (InterruptedException e) {
				}
				return cancelled;
			}
		};
		fetcher.run();
		// Message 1000 is still posted, because the result is sent once the check has passed.
		assertTrue(handler.hasMessages(1000));
	}
}
