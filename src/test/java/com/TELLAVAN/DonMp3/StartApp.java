/*
 * Boots MainActivity under Robolectric with native graphics and prints each tab's label and the
 * pager's current page. It then draws the window's decor view into a bitmap and writes it as a
 * PNG.
 */
package com.TELLAVAN.DonMp3;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as its host would, prints its tabs and page, and saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idles the main looper so posted start-up work runs before the tabs are read and the
		// window is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		ActionBar bar = activity.getSupportActionBar();
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println("Tab " + i + ": " + bar.getTabAt(i).getText());
		}
		System.out.println("Current page: " + activity.mPager.getCurrentItem());
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour with
		// alpha.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the file
		// even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png");
	}
}
