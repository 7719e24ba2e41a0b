/*
 * Robolectric tests of the image filter library. They check how a filter id picks its class, name
 * and icon, how progress maps onto a configured intensity range, and that a lighting id with a
 * config but no effect stays empty without affecting its neighbours.
 */
package com.nordetix.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.nordetix.image.filter.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void idRangePicksKindAndNames() throws Exception {
		// The result runs parallel to the ids, with null where an id has no filter.
		Filter[] f = Filter.loadFilters(context, -1, 1002, 3000, 4000, 4020, 4100, 4300, 4500, 4600, 4705, 4850, 5000);
		// -1 and ids from 1002 up to 4850 map to classes by range; 4020, 4100, 4300 and 5000 yield
		// null.
		Class<?>[] kinds = { CopyFilter.class, ProcessFilter.class, ColorMatrixFilter.class, DualEffectFilter.class,
				null, null, null, TextureConfigFilter.class, TextureFilter.class, ArgumentShaderFilter.class,
				SimpleShaderFilter.class, null };
		for (int i = 0; i < f.length; i++) {
			assertEquals("" + i, kinds[i], f[i] == null ? null : f[i].getClass());
		}
		// f[1..3] are ids 1002, 3000 and 4000: 3000 borrows 1008's name and icon, and 4000 takes
		// name 0 with 1008's icon.
		int[] names = { R.string.com_nordetix_filter_1002, R.string.com_nordetix_filter_1008, R.string.com_nordetix_filter_0 };
		int[] icons = { R.drawable.com_nordetix_filter_1002, R.drawable.com_nordetix_filter_1008, R.drawable.com_nordetix_filter_1008 };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], f[i + 1].getNameRes());
			assertEquals(icons[i], f[i + 1].getIconRes());
		}
		// Id 4000 has no config resource.
		assertNull(Filter.loadConfigText(context, 4000));
	}

	@Test
	public void progressMapsOntoTheConfiguredIntensityRange() throws Exception {
		Filter filter = Filter.loadFilters(context, 4000)[0];
		filter.setProgress(90);
		// Without a config, intensity equals progress.
		assertEquals(90, filter.getIntensity());
		filter.loadConfig(context, "{progressConfig: {startProgress: 20, endProgress: 80, defaultProgress: 60}}");
		// Loading a config applies its defaultProgress at once.
		assertEquals(60, filter.getIntensity());
		filter.setProgress(25);
		// Linear mapping: 20 + 25 * (80 - 20) / 100 = 35; progress 100 reaches 80.
		assertEquals(35, filter.getIntensity());
		filter.setProgress(100);
		assertEquals(80, filter.getIntensity());
		try {
			// Id 4705 needs values that an empty progressConfig lacks, so loading it throws
			// JSONException.
			Filter.loadFilters(context, 4705)[0].loadConfig(context, "{progressConfig: {}}");
			fail();
		} catch (JSONException missingArguments) {
		}
	}

	@Test
	public void lightingIdWithoutEffectButWithConfigLeavesOnlyItsEntryEmpty() throws Exception {
		// 4100 has the lighting shader but no effect drawable; here it also has a config.
		final Resources res = context.getResources();
		// Makes a config for 4100 appear: its name resolves to an existing raw id, and any raw
		// resource reads as "{}".
		Context withConfig = new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public int getIdentifier(String name, String type, String pkg) {
						return name.equals("com_nordetix_filter_config_4100") ? R.raw.key : super.getIdentifier(name, type, pkg);
					}

					@Override
					public InputStream openRawResource(int id) {
						return new ByteArrayInputStream("{}".getBytes());
					}
				};
			}
		};
		Filter[] f = Filter.loadFilters(withConfig, 4100, 4000);
		// A config alone doesn't make 4100 a filter.
		assertNull(f[0]);
		// The id after it still gets its own filter class.
		assertEquals(DualEffectFilter.class, f[1].getClass());
	}
}
