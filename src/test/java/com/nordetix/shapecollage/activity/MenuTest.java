/*
 * Tests the editor's share menu. setUp writes a solid red picture, opens the editor on template 5
 * with that picture in both blocks, and makes the window visible so isShown and drawing behave as
 * on screen. Tests open the menu through its options item, press the save and share buttons, the
 * promotion list and the app card, and read the results from started intents, toasts, stored
 * preferences and log lines under the "Tracker" tag.
 */
package com.nordetix.shapecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.config.StoragePaths;
import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;
import com.nordetix.shapecollage.util.PrefsHelper;
import com.nordetix.shapecollage.util.TemplateLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * NATIVE graphics mode lets saved collages decode and lets toggle drawings be compared pixel by
 * pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	private Context context;
	private EditActivity editor;
	private Intent intent;

	@Before
	public void setUp() throws Exception {
		context = TestDevice.ready();
		File image = TestDevice.image(Environment.getExternalStorageDirectory(), "red.png", Color.RED);
		intent = new Intent(context, EditActivity.class);
		intent.putExtra("template", TemplateLoader.loadTemplateFromResource(context, R.xml.template_5));
		intent.putStringArrayListExtra("imagepathlist", new ArrayList<String>(Arrays.asList(image.getPath(), image.getPath())));
		editor = open();
	}

	private EditActivity open() {
		// visible() attaches the window, without which isShown would report false for every view.
		return Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
	}

	/**
	 * A tracked action counts as logged when a Tracker log message contains "&ea=" followed by the
	 * action name.
	 */
	private static boolean logged(String action) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
			if (item.msg.contains("&ea=" + action))
				return true;
		return false;
	}

	private void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// A single-pointer tap whose up comes 50 ms after its down, then a drain of the main
		// looper so click handlers run.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean menuItem(int id) {
		return shadowOf(editor).getOptionsMenu().findItem(id).isVisible();
	}

	private void back() {
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.dialog_tip_unedited), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String started() {
		return shadowOf(editor).getNextStartedActivity().getComponent().getClassName();
	}

	private Intent sent(int id) throws Exception {
		editor.findViewById(id).performClick();
		// Sharing starts its activity only after the collage is written, so the helper polls; peek
		// leaves the intent queued for the getNextStartedActivity call that follows.
		TestDevice.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
		return shadowOf(editor).getNextStartedActivity();
	}

	private void assertCollage(Intent send, String pkg) {
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(pkg, send.getPackage());
		assertEquals("image/*", send.getType());
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The shared file must sit directly in StoragePaths.rootDir and decode 1200 pixels wide.
		assertEquals(new File(StoragePaths.rootDir), file.getParentFile());
		assertEquals(1200, BitmapFactory.decodeFile(file.getPath()).getWidth());
	}

	private static Bitmap draw(View v) {
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	@Test
	public void openItemShowsMenuAndCloseOrBackAskToLeave() {
		JigsawBlockView block = editor.jigsawView.getBlockAt(1);
		// A tap inside block 1 makes it the edit block; it is then forced into SWITCH to show that
		// opening the menu resets it to NORMAL.
		tap(block, 280, 580);
		assertEquals(block, editor.jigsawView.getEditBlockView());
		block.setBlockState(BlockState.SWITCH);
		View menu = editor.findViewById(R.id.tv_save);
		assertFalse(menu.isShown());

		shadowOf(editor).clickMenuItem(R.id.action_menu_open);
		assertTrue(menu.isShown());
		assertEquals(BlockState.NORMAL, block.getBlockState());
		assertEquals("Nordetix Tile Puzzle", ((TextView) editor.findViewById(R.id.tv_app_title)).getText().toString());
		// The showRequested flag is read by reflection from the interstitialAd field.
		assertTrue((Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(editor, "interstitialAd"), "showRequested"));
		assertFalse(menuItem(R.id.action_menu_open));
		assertTrue(menuItem(R.id.action_menu_close));

		// The first back closes the menu and restores the open item; only the second back asks
		// before leaving.
		back();
		assertFalse(menu.isShown());
		assertTrue(menuItem(R.id.action_menu_open));
		back();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(SelectTemplateActivity.class.getName(), started());
		assertTrue(editor.isFinishing());

		editor = open();
		shadowOf(editor).clickMenuItem(R.id.action_menu_close);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(editor.isFinishing());
		shadowOf(editor).clickMenuItem(R.id.action_menu_close);
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent home = shadowOf(editor).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("fromEdit", false));
	}

	@Test
	public void saveWritesCollageAndToasts() throws Exception {
		File dir = new File(StoragePaths.rootDir);
		// When mkdirs returns true the folder is new and empty; otherwise its current names are
		// recorded so the new file can be found by difference.
		List<String> files = new ArrayList<String>(Arrays.asList(dir.mkdirs() ? new String[0] : dir.list()));
		editor.findViewById(R.id.tv_save).performClick();
		TestDevice.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(context.getString(R.string.toast_savephotos), ShadowToast.getTextOfLatestToast());
		assertTrue(logged("share_save"));
		List<String> added = new ArrayList<String>(Arrays.asList(dir.list()));
		// Removing the earlier names leaves only the file just saved, whose name must be
		// "collage_" followed by digits and ".jpg".
		added.removeAll(files);
		assertEquals(1, added.size());
		assertTrue(added.get(0).matches("collage_\\d+\\.jpg"));
		Bitmap saved = BitmapFactory.decodeFile(new File(dir, added.get(0)).getPath());
		assertEquals(1200, saved.getWidth());
		assertEquals(1200, saved.getHeight());
		// (900, 600) lies in the right block, filled with the red picture; the thresholds allow
		// for JPEG's colour shifts.
		assertTrue(Color.red(saved.getPixel(900, 600)) > 200 && Color.green(saved.getPixel(900, 600)) < 50);
		assertEquals(View.GONE, editor.findViewById(R.id.rl_edit_panel).getVisibility());

		// After a save, close opens HomeActivity without the leave question.
		shadowOf(editor).clickMenuItem(R.id.action_menu_close);
		assertEquals(HomeActivity.class.getName(), started());
	}

	@Test
	public void shareSendsCollageToAppOrChooser() throws Exception {
		// The first two buttons each send to a fixed app package. The third wraps the send in a
		// chooser with a title, and its inner intent has no package.
		assertCollage(sent(R.id.tv_instagram), "com.instagram.android");
		assertCollage(sent(R.id.tv_facebook), "com.facebook.katana");
		Intent chooser = sent(R.id.tv_more);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(context.getString(R.string.tips_open_with), chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertCollage((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);
		assertTrue(logged("share_instagram") && logged("share_facebook") && logged("share_more"));
	}

	@Test
	public void withoutCardSaveAndShareToastFailure() throws Exception {
		// The card is unmounted after setUp, so the editor opens normally and only saving and
		// sharing fail.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		editor.findViewById(R.id.tv_save).performClick();
		// Waiting on the toast count keeps the two failure toasts apart.
		TestDevice.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals(context.getString(R.string.toast_savephotos_failed), ShadowToast.getTextOfLatestToast());
		editor.findViewById(R.id.tv_instagram).performClick();
		TestDevice.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(context.getString(R.string.toast_input_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void promotionListShowsSixCardsThatOpenTheirMarketPage() {
		ListView list = (ListView) editor.findViewById(R.id.listView_menu_share);
		// Both arrays follow list order, so position i pairs the slogan and image expected on card
		// i.
		int[] slogans = { R.string.rc_slogan_shape, R.string.rc_slogan_frameart, R.string.rc_slogan_nocrop,
				R.string.rc_slogan_instamark, R.string.rc_slogan_beauty, R.string.rc_slogan_mirror };
		int[] images = { R.drawable.shape, R.drawable.frameart, R.drawable.nocrop, R.drawable.instamark,
				R.drawable.beauty, R.drawable.mirror };
		assertEquals(6, list.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View card = list.getAdapter().getView(i, null, list);
			assertEquals(context.getString(slogans[i]), ((TextView) card.findViewById(R.id.listitem_slogan_msg)).getText().toString());
			ImageView image = (ImageView) card.findViewById(R.id.listitem_slogan_img);
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		// Item 1 opens its store page with a referrer and logs its promo action.
		list.performItemClick(null, 1, 0);
		assertEquals("market://details?id=com.nordetix.frameart&referrer=utm_source%3Dshape%26utm_medium%3Dshare",
				shadowOf(editor).getNextStartedActivity().getDataString());
		assertTrue(logged("promo_frameart"));
	}

	@Test
	public void watermarkSwitchStoresInvertedAndShowsStoredValue() {
		View toggle = editor.findViewById(R.id.switch_watermark);
		shadowOf(editor).clickMenuItem(R.id.action_menu_open);
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap off = draw(toggle);
		tap(toggle, 5, 5);
		// The stored value is the opposite of the switch: after the first tap add_watermark reads
		// false and the hide action is logged.
		assertFalse(PrefsHelper.getBooleanPref(context, "prefs", "add_watermark", true));
		assertTrue(logged("share_hidewatermark"));
		Bitmap on = draw(toggle);
		assertFalse(on.sameAs(off));

		editor = open();
		toggle = editor.findViewById(R.id.switch_watermark);
		shadowOf(editor).clickMenuItem(R.id.action_menu_open);
		shadowOf(Looper.getMainLooper()).idle();
		// A reopened editor draws the toggle from the stored preference, so it matches the drawing
		// made after the first tap.
		assertTrue(draw(toggle).sameAs(on));
		tap(toggle, 5, 5);
		assertTrue(PrefsHelper.getBooleanPref(context, "prefs", "add_watermark", false));
		assertTrue(logged("share_showwatermark"));
	}

	@Test
	public void appCardOpensMarketPageOrInstalledApp() {
		String pkg = "com.nordetix.tilepuzzle";
		shadowOf(editor).clickMenuItem(R.id.action_menu_open);
		View card = editor.findViewById(R.id.view_app_container);
		// With the app not installed, the card opens its store page without a referrer.
		card.performClick();
		assertEquals("market://details?id=" + pkg, shadowOf(editor).getNextStartedActivity().getDataString());
		assertTrue(logged(pkg));

		ShadowPackageManager pm = shadowOf(context.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		pm.installPackage(info);
		// With the package installed but no launcher activity, the card still goes to the store
		// page, now with a referrer.
		card.performClick();
		assertEquals("market://details?id=" + pkg + "&referrer=utm_source%3Dshape%26utm_medium%3Dshare",
				shadowOf(editor).getNextStartedActivity().getDataString());

		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// A MAIN and LAUNCHER filter makes the package launchable, so the card now starts that
		// activity directly.
		pm.addIntentFilterForActivity(main, filter);
		card.performClick();
		assertEquals(main, shadowOf(editor).getNextStartedActivity().getComponent());
	}
}
