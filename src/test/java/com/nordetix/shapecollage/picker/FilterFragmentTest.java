/*
 * Checks the filter strip that EditActivity shows for a tapped block. setUp opens template_5 with
 * one red photo and reaches the filter fragment through the block popup. It keeps the strip's item
 * container in row so the tests can click items and sample the rendered jigsaw at the tapped
 * point. Applying a filter shows rl_edit_controls and hides it when finished, so the tests wait on
 * that visibility.
 */
package com.nordetix.shapecollage.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.filter.Filter;
import com.nordetix.shapecollage.R;
import com.nordetix.shapecollage.TestDevice;
import com.nordetix.shapecollage.activity.EditActivity;
import com.nordetix.shapecollage.util.TemplateLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterFragmentTest {
	private EditActivity activity;
	private View jigsaw, controls;
	private ViewGroup row;

	/** Opens the editor with a red photo in template 5's left block, taps it and picks "filter" in the popup. */
	@Before
	public void setUp() throws Exception {
		Context context = TestDevice.ready();
		File file = TestDevice.image(Environment.getExternalStorageDirectory(), "a.png", Color.RED);
		Intent intent = new Intent(context, EditActivity.class)
				.putExtra("template", TemplateLoader.loadTemplateFromResource(context, R.xml.template_5))
				.putStringArrayListExtra("imagepathlist", new ArrayList<String>(Arrays.asList(file.getPath(), "")));
		activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		jigsaw = activity.findViewById(R.id.jigsawView);
		controls = activity.findViewById(R.id.rl_edit_controls);
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at (300, 600) make a tap inside the block holding the
		// photo, which opens the block popup.
		jigsaw.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 600, 0));
		jigsaw.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300, 600, 0));
		shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_block_gallery).performClick();
		// Idling lets the fragment transaction commit before the filter list is read.
		shadowOf(Looper.getMainLooper()).idle();
		row = (ViewGroup) ((ViewGroup) shown().getView().findViewById(R.id.filter_list)).getChildAt(0);
	}

	@Test
	public void listsBuiltinThenDefaultFiltersNamesTheChosenAndClosesToTemplates() throws Exception {
		Resources res = activity.getResources();
		Filter[] builtin = Filter.getBuiltinFilters();
		// There are 15 built-in filters, then 20 from drawables numbered 0001 to 0020, so i = 15
		// maps to com_nordetix_filter_opengl_0001.
		assertEquals(35, row.getChildCount());
		int area = activity.findViewById(R.id.rl_jigsaw_area).getMeasuredHeight();
		// Item width is 70% of 80% of the jigsaw area height in integer steps; for example, a
		// height of 1000 gives 800 and then 560.
		assertEquals(area * 8 / 10 * 7 / 10, row.getChildAt(0).getLayoutParams().width);
		for (int i = 0; i < 35; i++) {
			int icon = i < 15 ? builtin[i].getIconRes() : res.getIdentifier(
					String.format("com_nordetix_filter_opengl_%04d", i - 14), "drawable", activity.getPackageName());
			ImageView view = (ImageView) row.getChildAt(i).findViewById(R.id.tools_item_filter);
			// Icons are compared by a single pixel at (16, 16) of the decoded resource and of the
			// shown bitmap.
			assertEquals(BitmapFactory.decodeResource(res, icon).getPixel(16, 16),
					((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(16, 16));
			assertEquals(View.GONE, name(i).getVisibility());
		}
		// Only the chosen item shows its name, here Filter 1007 at position 3.
		row.getChildAt(3).performClick();
		TestDevice.waitFor(() -> controls.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, name(3).getVisibility());
		assertEquals("Filter 1007", name(3).getText().toString());
		assertEquals(View.GONE, name(4).getVisibility());

		// Close puts BlockTemplateFragment back in the container once the looper runs.
		shown().getView().findViewById(R.id.close_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown() instanceof BlockTemplateFragment);
	}

	@Test
	public void chosenFilterRunsOffTheUiThreadOnTheOriginalAndZeroReloadsIt() throws Exception {
		Filter grey = Filter.loadFilters(activity, 3000)[0];
		// Grey is applied first, then a strip item is clicked. The pixel turns red again each
		// time, so each choice starts from the original photo and not from the grey result.
		// Position 0 hides the controls at once.
		for (int position : new int[] { 3, 15, 0 }) {
			activity.onFilterSelected(grey);
			assertEquals(View.VISIBLE, controls.getVisibility());
			// Right after the call the image is still red and the controls are visible, because
			// the work runs off the UI thread.
			assertEquals(Color.RED, pixel());
			TestDevice.waitFor(() -> controls.getVisibility() == View.GONE);
			int p = pixel();
			// A grey result means equal red and blue channels, with red within 2 of 76.
			assertTrue(Integer.toHexString(p), Color.red(p) == Color.blue(p) && Math.abs(Color.red(p) - 76) < 3);

			row.getChildAt(position).performClick();
			assertEquals(position == 0 ? View.GONE : View.VISIBLE, controls.getVisibility());
			TestDevice.waitFor(() -> controls.getVisibility() == View.GONE);
			assertEquals(Color.RED, pixel());
		}
		// The Tracker log must show a hit for the named filter and one for the original.
		String hits = ShadowLog.getLogsForTag("Tracker").toString();
		assertTrue(hits, hits.contains("filter_filter 1007") && hits.contains("filter_original"));
	}

	private Fragment shown() {
		return activity.getFragmentManager().findFragmentById(R.id.fl_fragment_container);
	}

	private TextView name(int position) {
		return (TextView) row.getChildAt(position).findViewById(R.id.filter_name);
	}

	/**
	 * Renders the whole jigsaw into a 1200 x 1200 bitmap and samples the tapped point (300, 600).
	 */
	private int pixel() {
		Bitmap shot = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
		jigsaw.draw(new Canvas(shot));
		return shot.getPixel(300, 600);
	}
}
