/*
 * Checks MainActivity's start-up and lifecycle under Robolectric. The activity starts with two
 * tabs over two pager pages that stay in step both ways. Switching tabs hides the soft keyboard,
 * and back finishes the activity. The ad timer stops when the activity is recreated.
 */
package com.TELLAVAN.DonMp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithTwoTabsOverTwoPagesKeptInStepAndBackFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals("Videos Search", bar.getTabAt(0).getText());
		assertEquals("Downloaded Videos", bar.getTabAt(1).getText());
		// Both pages count as children because the pager keeps the page next to the current one
		// attached.
		assertEquals(2, activity.mPager.getChildCount());

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(Cons.txtsongname, 0);
		bar.getTabAt(1).select();
		assertEquals(1, activity.mPager.getCurrentItem());
		// The keyboard shown for the search box must be hidden once the tab changes.
		assertFalse(shadowOf(imm).isSoftInputVisible());

		activity.mPager.setCurrentItem(0);
		// Moving the pager must also move the selected tab, the reverse of the tab-to-page check
		// above.
		assertEquals(0, bar.getSelectedNavigationIndex());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreatingStopsTheOldAdTimer() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		Timer timer = controller.get().timer;
		controller.recreate();
		// Timer.schedule throws IllegalStateException on a cancelled timer, so this proves
		// recreate cancelled the old activity's timer.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}
}
