/*
 * Exercises the collage editor through its real touch path. Each test writes small pictures to the
 * simulated card and opens the editor with template 5 and a list of paths, where an empty string
 * stands for an empty block. It then dispatches synthetic MotionEvents to the jigsaw view and
 * checks the outcome three ways: pixels read from the drawn 1200 x 1200 collage, block states and
 * transform getters, and the editor's imagePathList. Popups are found through the application
 * shadow, and picker results are fed back with receiveResult. Every helper drains the main looper
 * afterwards, so drawing and popups reflect the latest event.
 */
package com.nordetix.shapecollage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.download.DownloadScheduler;
import com.nordetix.shapecollage.imagespick.LocalImagesPickActivity;
import com.nordetix.shapecollage.jigsaw.model.BlockState;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.jigsaw.widget.JigsawBlockView;
import com.nordetix.shapecollage.picker.FilterFragment;
import com.nordetix.shapecollage.util.TemplateLoader;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * NATIVE graphics mode makes Bitmap and Canvas really draw, and every pixel check here depends on
 * that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
	/**
	 * Pointer actions keep the pointer index in bits 8 and up, so OR-ing 0x100 addresses index 1,
	 * the second finger: DOWN2 is 5 | 0x100 = 261 and UP2 is 6 | 0x100 = 262.
	 */
	private static final int UP = MotionEvent.ACTION_UP, DOWN = MotionEvent.ACTION_DOWN,
			MOVE = MotionEvent.ACTION_MOVE, DOWN2 = MotionEvent.ACTION_POINTER_DOWN | 0x100,
			UP2 = MotionEvent.ACTION_POINTER_UP | 0x100;
	private Context context;
	private EditActivity activity;
	/**
	 * Paths of the two pictures written in setUp, used both as block contents and in the expected
	 * path lists.
	 */
	private String a, b;

	@Before
	public void setUp() throws Exception {
		context = TestDevice.ready();
		// a: red, green / blue, yellow quarters; b: magenta
		a = image("a.png", Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
		b = image("b.png", Color.MAGENTA, Color.MAGENTA, Color.MAGENTA, Color.MAGENTA);
	}

	private static String image(String name, int... quarters) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Quarter i sits at column i % 2 and row i / 2, each 30 pixels wide; for i = 2 the clip is
		// (0, 30)-(30, 60), the bottom-left quarter, which gets the third colour.
		for (int i = 0; i < 4; i++) {
			// save and restore let each clip apply to its own quarter only; without them each new
			// clip would intersect the earlier ones and later quarters would paint nothing.
			canvas.save();
			canvas.clipRect(i % 2 * 30, i / 2 * 30, i % 2 * 30 + 30, i / 2 * 30 + 30);
			canvas.drawColor(quarters[i]);
			canvas.restore();
		}
		// The file goes to the external storage directory that TestDevice.ready marks as mounted,
		// and a second call with the same name overwrites it.
		File file = new File(Environment.getExternalStorageDirectory(), name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file.getPath();
	}

	/** Opens the editor as LocalImagesPickActivity does. Template 5: a circle block left, a rect block right. */
	private void start(String... paths) {
		Intent intent = new Intent(context, EditActivity.class);
		intent.putExtra("template", TemplateLoader.loadTemplateFromResource(context, R.xml.template_5));
		intent.putStringArrayListExtra("imagepathlist", new ArrayList<String>(Arrays.asList(paths)));
		// setup takes the activity through create, start and resume and lays out its views; the
		// idle that follows runs whatever the editor posted during that time before any pixel is
		// read.
		activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JigsawBlockView block(int i) {
		return activity.jigsawView.getBlockAt(i);
	}

	/** The collage's 1200 x 1200 canvas as drawn. */
	private int pixel(int x, int y) {
		// The bitmap is fixed at 1200 x 1200, so test coordinates are collage coordinates: with
		// template 5, (300, 600) falls in the left circle block and (900, 600) in the right rect
		// block.
		Bitmap shot = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
		activity.jigsawView.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	/** A touch event with one (x, y) pair per finger, dispatched as the screen would. */
	private static void touch(View target, int action, float... xy) {
		// Two floats per finger give n pointers with ids 0 to n - 1, so pointer id 1 matches the
		// index that DOWN2 and UP2 encode.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		// After the pointer arrays come meta state 0, button state 0, x and y precision 1, device
		// id 0, edge flags 0, the touchscreen source and flags 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		target.dispatchTouchEvent(event);
		// The event comes from obtain's pool and is recycled as soon as dispatch returns.
		event.recycle();
		idle();
	}

	/** A tap, a second after the last, so that no two taps make a double tap. */
	private PopupWindow tap(float x, float y) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(activity.jigsawView, DOWN, x, y);
		touch(activity.jigsawView, UP, x, y);
		// This returns the newest popup the app has shown, which may be one from an earlier tap if
		// this tap opened none, so callers check isShowing.
		return shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	private static void click(PopupWindow popup, int button) {
		// Asserting that the popup is showing makes a click on a popup that is already closed fail
		// here, instead of clicking a detached view.
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(button).performClick();
		idle();
	}

	/** Two fingers: down at a and b, moved to c and d, lifted. */
	private static void pinch(View target, float... p) {
		// The first finger goes down alone and the second joins at (p[2], p[3]). Both move in one
		// MOVE, then the second lifts and the first lifts where it ended, matching the order a
		// real two-finger gesture produces.
		touch(target, DOWN, p[0], p[1]);
		touch(target, DOWN2, p[0], p[1], p[2], p[3]);
		touch(target, MOVE, p[4], p[5], p[6], p[7]);
		touch(target, UP2, p[4], p[5], p[6], p[7]);
		touch(target, UP, p[4], p[5]);
	}

	private Intent picked(PopupWindow popup, int button) {
		click(popup, button);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalImagesPickActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void opensWithPhotosFillingTheirShapes() throws Exception {
		start(a, "");
		// The corner (30, 30) lies outside the circle, so it stays white.
		assertEquals(Color.WHITE, pixel(30, 30));
		// Red at x = 270 and green at x = 340 show that the picture's left and right halves meet
		// near x = 300, in the middle of the circle block.
		assertEquals(Color.RED, pixel(270, 120));
		assertEquals(Color.GREEN, pixel(340, 120));
		assertEquals(Color.YELLOW, pixel(340, 1080));
		// An empty block draws nothing over the white background.
		assertEquals(Color.WHITE, pixel(900, 600));
		assertEquals(BlockState.EMPTY, block(1).getBlockState());
		assertEquals(View.GONE, activity.blockEditPanel.getVisibility());
		assertEquals(View.GONE, activity.editControls.getVisibility());

		// EXIF orientation 90 turns the picture clockwise: the blue bottom-left quarter moves to
		// the top left and red moves to the top right, which the next checks read.
		String turned = image("c.jpg", Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
		ExifInterface exif = new ExifInterface(turned);
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();
		start(turned);
		// The mask 0xFFC0C0C0 keeps alpha and the top two bits of each channel, so the small
		// colour shifts of JPEG do not break the comparison.
		assertEquals(Color.BLUE & 0xFFC0C0C0, pixel(270, 120) & 0xFFC0C0C0);
		assertEquals(Color.RED & 0xFFC0C0C0, pixel(340, 120) & 0xFFC0C0C0);
	}

	@Test
	public void fingersDragZoomAndRotateTheImage() {
		start(a, "");
		// A 60-pixel drag inside the block moves the picture by 60, so the red and green boundary
		// moves from about x = 300 to about x = 360.
		touch(activity.jigsawView, DOWN, 300, 600);
		touch(activity.jigsawView, MOVE, 360, 600);
		touch(activity.jigsawView, UP, 360, 600);
		assertEquals(Color.RED, pixel(340, 120));
		assertEquals(Color.GREEN, pixel(400, 120));

		// The finger distance grows from 200 to 1000, five times, yet the scale reads 3, so the
		// block's scale stops at 3.
		pinch(activity.jigsawView, 400, 600, 200, 600, 300, 1100, 300, 100);
		assertEquals(3, block(0).getNewScale(), 0.01);
		assertEquals(-90, block(0).getNewRotate(), 0.5);
		// The distance shrinks from 200 to 20, a tenth, and the scale reads 1 instead of 0.3, so
		// the scale does not drop below 1.
		pinch(activity.jigsawView, 300, 500, 300, 700, 300, 590, 300, 610);
		assertEquals(1, block(0).getNewScale(), 0.01);
	}

	@Test
	public void draggingOutSwapsImagesAndPaths() {
		start(a, b);
		touch(activity.jigsawView, DOWN, 300, 600);
		touch(activity.jigsawView, MOVE, 900, 600);
		// While the finger is over the other block, the dragged block is in SWITCH; releasing it
		// there swaps both the pictures and their entries in imagePathList.
		assertEquals(BlockState.SWITCH, block(0).getBlockState());
		touch(activity.jigsawView, UP, 900, 600);
		assertEquals(Arrays.asList(b, a), activity.imagePathList);
		assertEquals(b, block(0).getImagePath());
		assertEquals(a, block(1).getImagePath());
		assertEquals(Color.MAGENTA, pixel(300, 600));
		// (870, 120) is the top of the right block, which now shows picture a's red top-left
		// quarter.
		assertEquals(Color.RED, pixel(870, 120));
		assertEquals(BlockState.NORMAL, block(0).getBlockState());
	}

	@Test
	public void emptyBlockOffersCancelOrPickerForAllBlocks() {
		start(a, "");
		PopupWindow popup = tap(900, 600);
		click(popup, R.id.btn_block_cancel);
		assertFalse(popup.isShowing());
		assertEquals(Color.WHITE, pixel(900, 600));

		// Reset on an empty block opens the picker for every block: type "multi", blocks 2,
		// targetblock -1, and the current path list.
		Intent intent = picked(tap(900, 600), R.id.btn_block_reset);
		assertEquals("multi", intent.getType());
		assertEquals(2, intent.getIntExtra("blocks", 0));
		assertEquals(-1, intent.getIntExtra("targetblock", 0));
		assertEquals(Arrays.asList(a, ""), intent.getStringArrayListExtra("imagepathlist"));
		// The result comes back with RESULT_CANCELED, yet its path list is still applied, so the
		// empty right block turns magenta.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED,
				new Intent().putStringArrayListExtra("imagepathlist", new ArrayList<String>(Arrays.asList(a, b))));
		idle();
		assertEquals(Color.MAGENTA, pixel(900, 600));
		assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void imagePopupReplacesFromGalleryOpensFiltersAndSwaps() {
		start(a, b);
		// Reset on a filled block asks for a single picture, and the "imagePath" extra that comes
		// back replaces only that block's entry in the list.
		Intent intent = picked(tap(300, 600), R.id.btn_block_reset);
		assertEquals("single", intent.getType());
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", b));
		idle();
		assertEquals(Arrays.asList(b, b), activity.imagePathList);
		assertEquals(Color.MAGENTA, pixel(300, 600));

		click(tap(300, 600), R.id.btn_block_gallery);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fl_fragment_container) instanceof FilterFragment);
	}

	@Test
	public void replaceSwapsImagesAndPaths() {
		start(a, b);
		// Replace puts the tapped block into SWITCH, and the next tap on another block finishes
		// the swap.
		click(tap(900, 600), R.id.btn_block_replace);
		assertEquals(BlockState.SWITCH, block(1).getBlockState());
		tap(300, 600);
		assertEquals(Color.MAGENTA, pixel(300, 600));
		assertEquals(Color.RED, pixel(870, 120));
		assertEquals(BlockState.NORMAL, block(1).getBlockState());
		assertEquals(Arrays.asList(b, a), activity.imagePathList);
	}

	@Test
	public void draggingOntoAnEmptyBlockMovesThePhoto() {
		start(a, "");
		touch(activity.jigsawView, DOWN, 300, 600);
		touch(activity.jigsawView, MOVE, 900, 600);
		touch(activity.jigsawView, UP, 900, 600);
		assertEquals(Arrays.asList("", a), activity.imagePathList);
		assertEquals(Color.RED, pixel(870, 120));
		assertEquals(Color.WHITE, pixel(300, 600));
		// The block the picture left becomes EMPTY, so its popup now opens the picker in "multi"
		// mode.
		assertEquals(BlockState.EMPTY, block(0).getBlockState());
		assertEquals("multi", picked(tap(300, 600), R.id.btn_block_reset).getType());
	}

	@Test
	public void rotatePanelStartsFromBlockAndConfirmApplies() {
		start(a, b);
		// The finger distance grows from 200 to 300, so the scale goes to 1.5, and the values
		// recorded next must reappear in the rotate panel.
		pinch(activity.jigsawView, 400, 600, 200, 600, 300, 750, 300, 450);
		float rotate = block(0).getNewRotate(), scale = block(0).getNewScale();
		click(tap(300, 600), R.id.btn_block_filter);
		assertEquals(View.VISIBLE, activity.blockEditPanel.getVisibility());
		assertEquals(rotate, activity.rotateBlockView.getNewRotate(), 0.5);
		assertEquals(scale, activity.rotateBlockView.getNewScale(), 0.01);
		assertEquals(block(0).getNewTransX(), activity.rotateBlockView.getNewTransX(), 0.5);
		assertEquals(block(0).getNewTransY(), activity.rotateBlockView.getNewTransY(), 0.5);
		// Cancel hides the panel and leaves the block's transform as it was.
		activity.findViewById(R.id.btn_cancel).performClick();
		assertEquals(View.GONE, activity.blockEditPanel.getVisibility());
		assertEquals(scale, block(0).getNewScale(), 0.01);

		click(tap(300, 600), R.id.btn_block_filter);
		// Reset in the panel sets rotation to 0 and scale to 1 before the panel's own drag and
		// pinch.
		activity.findViewById(R.id.btn_rotate_reset).performClick();
		assertEquals(0, activity.rotateBlockView.getNewRotate(), 0.5);
		assertEquals(1, activity.rotateBlockView.getNewScale(), 0.01);
		View panel = activity.rotateBlockView;
		float cx = panel.getWidth() / 2f, cy = panel.getHeight() / 2f;
		touch(panel, DOWN, cx, cy);
		touch(panel, MOVE, cx + 20, cy + 10);
		touch(panel, UP, cx + 20, cy + 10);
		// The finger distance goes from 40 to 60, so the scale goes from the reset value 1 to 1.5,
		// which the last assertion below checks.
		pinch(panel, cx + 20, cy, cx - 20, cy, cx, cy + 30, cx, cy - 30);
		float[] now = { activity.rotateBlockView.getNewRotate(), activity.rotateBlockView.getNewScale(),
				activity.rotateBlockView.getNewTransX(), activity.rotateBlockView.getNewTransY() };
		// Confirm copies all four panel values (rotation, scale and both translations) onto the
		// block.
		activity.findViewById(R.id.btn_rotate_confirm).performClick();
		assertEquals(View.GONE, activity.blockEditPanel.getVisibility());
		assertEquals(now[0], block(0).getNewRotate(), 0.5);
		assertEquals(now[1], block(0).getNewScale(), 0.01);
		assertEquals(now[2], block(0).getNewTransX(), 0.5);
		assertEquals(now[3], block(0).getNewTransY(), 0.5);
		assertEquals(1.5, now[1], 0.01);

		click(tap(300, 600), R.id.btn_block_filter);
		// Back with the panel open closes only the panel, and no leave dialog is created.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, activity.blockEditPanel.getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A miss outside the circle, then the rect block's panel takes a touch in its corner.
		click(tap(300, 600), R.id.btn_block_filter);
		touch(panel, DOWN, 2, 2);
		activity.findViewById(R.id.btn_cancel).performClick();
		click(tap(900, 600), R.id.btn_block_filter);
		float x = activity.rotateBlockView.getNewTransX();
		touch(panel, DOWN, 2, 2);
		touch(panel, MOVE, 22, 2);
		touch(panel, UP, 22, 2);
		assertNotEquals(x, activity.rotateBlockView.getNewTransX(), 0.5);
	}

	@Test
	public void templateListKeepsPhotosInNewBlocks() throws Exception {
		// Loading the local templates fills the store that the template list reads from.
		DownloadScheduler.loadLocalTemplates(context);
		start(a);
		HListView list = (HListView) activity.findViewById(R.id.list_view);
		// The list holds 8 entries, all two-block templates like template 5.
		assertEquals(8, list.getAdapter().getCount());
		int current = -1, other = -1;
		for (int i = 0; i < 8; i++) {
			JigsawTemplate template = (JigsawTemplate) list.getAdapter().getItem(i);
			assertEquals(2, template.getBlockNum());
			if (template.getXmlId() == R.xml.template_5)
				current = i;
			if (template.getXmlId() == R.xml.template_1)
				other = i;
		}
		JigsawBlockView old = block(0);
		// Picking the template that is already in use keeps the same block view, while picking
		// another one rebuilds the blocks.
		list.performItemClick(null, current, 0);
		assertSame(old, block(0));
		list.performItemClick(null, other, 0);
		assertNotSame(old, block(0));
		// The rebuild finishes when editControls is hidden again, which waitFor polls for up to
		// ten seconds.
		TestDevice.waitFor(() -> activity.editControls.getVisibility() == View.GONE);
		assertEquals(a, block(0).getImagePath());
		// In template 1 the first block covers the top-left corner, so the kept picture's red
		// quarter shows at (30, 30).
		assertEquals(Color.RED, pixel(30, 30));
		assertEquals(Color.WHITE, pixel(900, 600));
		assertEquals(BlockState.EMPTY, block(1).getBlockState());
	}

	/**
	 * Checks that the newest dialog is the unedited-tip prompt and presses yes or no. It returns
	 * the class name of the activity that was started, or null if none was started.
	 */
	private String leave(boolean yes) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.dialog_tip_unedited), shadowOf(dialog).getMessage().toString());
		dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void backAndCloseAskBeforeLeaving() {
		start(a, "");
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(leave(false));
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SelectTemplateActivity.class.getName(), leave(true));
		assertTrue(activity.isFinishing());

		start(a, "");
		// The close menu item asks the same question, but a yes leads to HomeActivity instead of
		// the template picker.
		shadowOf(activity).clickMenuItem(R.id.action_menu_close);
		assertEquals(HomeActivity.class.getName(), leave(true));
		assertTrue(activity.isFinishing());
	}
}
