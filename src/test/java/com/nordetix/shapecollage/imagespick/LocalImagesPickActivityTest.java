/*
 * Exercises LocalImagesPickActivity on a fake card built in setUp. The folder grid must list only
 * visible folders that hold images, a folder tap opens the image grid, and the activity hands the
 * picks either to EditActivity or back to its caller. Intents come either from
 * SelectTemplateActivity.openImagePicker or from fromEditor, and the type string chooses multi or
 * single mode. Every test goes through start, which waits for the folder scan, and then through
 * openCamera, pick and confirm on the two fragments' grids.
 */
package com.nordetix.shapecollage.imagespick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.activity.EditActivity;
import com.nordetix.shapecollage.activity.SelectTemplateActivity;
import com.nordetix.shapecollage.jigsaw.model.JigsawTemplate;
import com.nordetix.shapecollage.util.TemplateLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real bitmap pixels, which the thumbnail colour check and the
 * undecodable-file case rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalImagesPickActivityTest {

	private Context context;
	private File camera;
	private LocalImagesPickActivity activity;

	@Before
	public void setUp() throws Exception {
		context = TestDevice.ready();
		File card = Environment.getExternalStorageDirectory();
		// The folder scan is expected to skip .hidden.png, notes.txt and the whole .thumbs folder.
		// That leaves Camera with three images and two folders in total, with Camera first.
		camera = new File(card, "Camera");
		TestDevice.image(camera, "a.png", Color.RED);
		TestDevice.image(camera, "b.jpg", Color.BLUE);
		TestDevice.image(camera, "c.png", Color.GREEN);
		TestDevice.image(camera, ".hidden.png", Color.RED);
		new FileOutputStream(new File(camera, "notes.txt")).close();
		TestDevice.image(new File(card, "Trips"), "d.jpeg", Color.GREEN);
		TestDevice.image(new File(card, ".thumbs"), "e.png", Color.GREEN);
	}

	private Intent fromTemplate() {
		// Uses the intent that SelectTemplateActivity really sends for template_1, a template that
		// needs two photos.
		SelectTemplateActivity templates = Robolectric.buildActivity(SelectTemplateActivity.class).setup().get();
		templates.openImagePicker(TemplateLoader.loadTemplateFromResource(templates, R.xml.template_1));
		return shadowOf(templates).getNextStartedActivity();
	}

	/** The intent EditActivity.pickImages sends for the block under edit. */
	private Intent fromEditor(String type, String... paths) {
		Intent intent = new Intent(context, LocalImagesPickActivity.class);
		intent.putExtra("fromEdit", true);
		intent.setType(type);
		// blocks follows the number of paths, and an empty string marks a slot still to fill.
		// multiModeFromEditorHandsListBack shows a pick landing in such a slot.
		intent.putExtra("blocks", paths.length);
		intent.putExtra("targetblock", -1);
		intent.putStringArrayListExtra("imagepathlist", new ArrayList<String>(Arrays.asList(paths)));
		return intent;
	}

	private void start(Intent intent) throws Exception {
		activity = Robolectric.buildActivity(LocalImagesPickActivity.class, intent).setup().get();
		// The folder grid is not filled by the end of setup, so start polls until it has item
		// views.
		TestDevice.waitFor(() -> dirs().getChildCount() > 0);
	}

	private GridView dirs() {
		return (GridView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_image_dirs).getView();
	}

	private GridView images() {
		return (GridView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_image_list).getView();
	}

	private void openCamera() throws Exception {
		// Position 0 is Camera, as foldersListImagesAndBackReturns asserts.
		dirs().performItemClick(dirs().getChildAt(0), 0, 0);
		TestDevice.waitFor(() -> images().getChildCount() > 0);
	}

	private void pick(int position) {
		// The position also serves as the item id.
		images().performItemClick(images().getChildAt(position), position, position);
	}

	private void confirm() {
		activity.findViewById(R.id.confirm_layout).performClick();
	}

	@Test
	public void foldersListImagesAndBackReturns() throws Exception {
		start(fromTemplate());
		assertEquals(2, dirs().getAdapter().getCount());
		View folder = dirs().getChildAt(0);
		assertEquals("Camera", ((TextView) folder.findViewById(R.id.tv_image_dir_name)).getText().toString());
		assertEquals("3", ((TextView) folder.findViewById(R.id.dir_image_num)).getText().toString());
		ImageView thumbnail = (ImageView) folder.findViewById(R.id.iv_image_dir_item);
		// The cover loads after the grid is drawn; a red first pixel shows it is a.png, the first
		// Camera image.
		TestDevice.waitFor(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0) == Color.RED);
		assertEquals("Trips", ((TextView) dirs().getChildAt(1).findViewById(R.id.tv_image_dir_name)).getText().toString());

		openCamera();
		assertEquals("Camera", activity.getActionBar().getTitle().toString());
		// Images are ordered by name, so index 2 is c.png.
		assertEquals(new File(camera, "c.png").getPath(), images().getAdapter().getItem(2));
		assertFalse(dirs().isShown());

		// Back from the image grid only returns to the folders and restores the title; the
		// activity stays open.
		activity.onBackPressed();
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(dirs().isShown());
		assertFalse(images().isShown());
		assertEquals("Choose photos", activity.getActionBar().getTitle().toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void multiModeFillsBarAndOpensEditor() throws Exception {
		start(fromTemplate());
		openCamera();
		// template_1 has two blocks, so one pick shows 1/2. Confirming this early gives a toast
		// and starts nothing.
		pick(0);
		TextView count = (TextView) activity.findViewById(R.id.tv_selected);
		assertEquals("1/2", count.getText().toString());
		confirm();
		assertEquals("Please choose 2 photos", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The third pick is ignored once two are chosen: the count stays 2/2 and the editor
		// receives only a.png and b.jpg.
		pick(1);
		pick(2);
		assertEquals("2/2", count.getText().toString());
		confirm();
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(2, ((JigsawTemplate) editor.getSerializableExtra("template")).getBlocks().size());
		assertEquals(Arrays.asList(new File(camera, "a.png").getPath(), new File(camera, "b.jpg").getPath()),
				editor.getStringArrayListExtra("imagepathlist"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void multiModeFromEditorHandsListBack() throws Exception {
		// Slot 0 keeps /old.png and the single pick, b.jpg, fills the empty slot 1. The list comes
		// back in the result intent while the result code stays RESULT_CANCELED.
		start(fromEditor("multi", "/old.png", ""));
		openCamera();
		pick(1);
		confirm();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(Arrays.asList("/old.png", new File(camera, "b.jpg").getPath()),
				shadowOf(activity).getResultIntent().getStringArrayListExtra("imagepathlist"));
		assertTrue(activity.isFinishing());

		// Without imagepathlist the activity does not finish at start.
		Intent noList = fromEditor("multi", "", "");
		noList.removeExtra("imagepathlist");
		start(noList);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void singleModeReturnsDecodablePathOnly() throws Exception {
		// broken.jpg sorts between b.jpg and c.png, so position 2 now refers to it instead of
		// c.png.
		FileOutputStream out = new FileOutputStream(new File(camera, "broken.jpg"));
		out.write("not an image".getBytes());
		out.close();
		start(fromEditor("single"));
		// Single mode hides the confirm bar, because one pick returns at once.
		assertFalse(activity.findViewById(R.id.confirm_layout).isShown());
		openCamera();
		pick(2);
		// An undecodable pick only shows a toast and keeps the picker open. A good pick returns
		// RESULT_OK with its path under imagePath.
		assertEquals("This image can't be opened", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		pick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(new File(camera, "b.jpg").getPath(), shadowOf(activity).getResultIntent().getStringExtra("imagePath"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFromFoldersReopensTemplatesUnlessFromEditor() throws Exception {
		start(fromTemplate());
		// Back at folder level reopens SelectTemplateActivity when the picker came from templates;
		// when it came from the editor it only finishes.
		activity.onBackPressed();
		assertEquals(SelectTemplateActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		start(fromEditor("multi", ""));
		activity.onBackPressed();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
