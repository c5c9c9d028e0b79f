/*
 * Checks two UI pieces against a started MainActivity under Robolectric. The first test lays out a
 * list of two DownloadInfo1 items and checks each row's text and bar. It then toggles the pause
 * button twice and reuses the first row view for the second item. The second test drives
 * LoadNotification_ through update, end and cancel, inflating its RemoteViews each time to read
 * what the notification shows.
 */
package com.TELLAVAN.DonMp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadRowsAndNotificationTest {
	MainActivity activity;

	@Before
	public void startApp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void downloadRowsShowProgressAndTogglePause() {
		DownloadInfo1 first = new DownloadInfo1("Sea_Waves.mp4", 30, 120, "30 KB");
		DownloadInfo1 second = new DownloadInfo1("City_Night.WebM", 5, 10, "5 KB");
		Cons.downloadlist.clear();
		Cons.downloadlist.add(first);
		Cons.downloadlist.add(second);
		Cons.dow = new DownloadInfoArrayAdapter(activity, R.layout.file_download_row, Cons.downloadlist);
		ListView list = new ListView(activity);
		list.setAdapter(Cons.dow);
		activity.setContentView(list);
		// A ListView creates its child rows only during layout, so getChildAt below would return
		// null without this measure and layout.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);

		View row = list.getChildAt(0);
		assertEquals("Sea_Waves.mp4", text(row, R.id.downloadFileName));
		assertEquals("30 KB", text(row, R.id.downloadprogress));
		ProgressBar bar = (ProgressBar) row.findViewById(R.id.downloadProgressBar);
		assertEquals(120, bar.getMax());
		assertEquals(30, bar.getProgress());
		assertEquals("City_Night.WebM", text(list.getChildAt(1), R.id.downloadFileName));

		Button button = (Button) row.findViewById(R.id.downloadButton);
		// The click flips only this row's item; the second row's flag and label stay as they were.
		button.performClick();
		assertEquals(true, first.isPause);
		assertEquals("Resume", button.getText().toString());
		assertEquals(false, second.isPause);
		assertEquals("Pause", text(list.getChildAt(1), R.id.downloadButton));
		button.performClick();
		assertEquals("Pause", button.getText().toString());

		// Recycling the first row's view for position 1 must detach the bar from the first item
		// and attach the same bar object to the second.
		Cons.dow.getView(1, row, list);
		assertNull(first.progressBar);
		assertSame(bar, second.progressBar);
	}

	@Test
	public void loadingNotificationPostsUpdatesEndsAndCancels() {
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The constructor alone posts the notification under id 7, before any update.
		LoadNotification_ loading = new LoadNotification_(activity, 7, "Videos", 2);
		assertNotNull(shadowOf(manager).getNotification(7));

		loading.updateNotification(45);
		Notification notification = shadowOf(manager).getNotification(7);
		// contentView is a RemoteViews, so applying it inflates real views whose text, colour and
		// progress can be read.
		View shown = notification.contentView.apply(activity, new FrameLayout(activity));
		assertEquals("45%", text(shown, R.id.perbar));
		assertEquals("Videos", text(shown, R.id.textView1));
		assertEquals(45, ((ProgressBar) shown.findViewById(R.id.progressBar1)).getProgress());
		assertNotNull(shown.findViewById(R.id.icontype).getBackground());

		loading.endLoading("Loaded", "All videos listed");
		notification = shadowOf(manager).getNotification(7);
		shown = notification.contentView.apply(activity, new FrameLayout(activity));
		assertEquals("Loaded", text(shown, R.id.content_title));
		assertEquals("All videos listed", text(shown, R.id.textView1));
		assertEquals(Color.parseColor("#ff4444"),
				((TextView) shown.findViewById(R.id.textView1)).getCurrentTextColor());
		// Masking checks only the auto-cancel bit, whatever other flags are set.
		assertEquals(Notification.FLAG_AUTO_CANCEL,
				notification.flags & Notification.FLAG_AUTO_CANCEL);

		// After cancel the shadow manager no longer holds anything under id 7.
		loading.cancel();
		assertNull(shadowOf(manager).getNotification(7));
	}
}
