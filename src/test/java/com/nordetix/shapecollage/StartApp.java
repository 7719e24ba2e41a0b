/*
 * Drives the app's first two screens under Robolectric and saves each as a PNG. It readies the
 * simulated device, sets up the launch activity, advances the main looper so the delayed hand-off
 * fires, then builds whichever activity the launch screen started from that same intent and
 * captures it too. Each capture draws the window's decor view, so it has to come after setup has
 * laid the views out.
 */
package com.nordetix.shapecollage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.nordetix.shapecollage.activity.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher under Robolectric on a device with a mounted card, free space and a
 * network, lets the 2-second hand-off run, and saves a screenshot of each screen under
 * target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestDevice.ready();

		Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		screenshot(launch, "1-launch");
		// The paused main looper runs delayed tasks only when simulated time moves, so without
		// this idleFor the hand-off would not have run yet and getNextStartedActivity would have
		// nothing to return.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Intent next = shadowOf(launch).getNextStartedActivity();
		System.out.println("Launch screen finished: " + launch.isFinishing() + ", next: " + next.getComponent().getClassName());
		// The class is loaded by the name in the started intent, so this follows whatever screen
		// the launch screen chose, and the intent is passed on so its extras reach the new
		// activity.
		Activity picker = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		screenshot(picker, "2-" + picker.getClass().getSimpleName());
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Math.max(1, ...) keeps a zero width or height from an unmeasured decor view away from
		// createBitmap, which rejects zero sizes.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The result of mkdirs is ignored; the folder is relative to the working directory, and a
		// capture with the same name overwrites the earlier file.
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getPath());
	}
}
