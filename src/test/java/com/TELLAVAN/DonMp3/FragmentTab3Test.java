/*
 * Exercises the Downloaded Videos tab over real files. It creates empty videos in the download
 * folder and opens the second tab. It plays one video through the Settings dialog's first choice,
 * deletes another through the second choice, and checks that downloadcomplete picks up a newly
 * made file. A second test points MEDIA_PATH at an absent folder and expects mp3select to empty
 * the static list. The list and path are static FragmentTab3 state, so the path is put back
 * afterwards.
 */
package com.TELLAVAN.DonMp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentTab3Test {
	static final File FOLDER = new File("/mnt/sdcard/VideoDownloaded");

	@After
	public void removeVideos() {
		// Deletes only the three names these tests create, leaving other files in the folder;
		// delete just returns false for a name that was never made.
		for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"}) {
			new File(FOLDER, name).delete();
		}
	}

	static ArrayList<String> rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	static void choose(ListView list, String name, int choice) {
		// Finds the row by name, so the order in which the folder lists its files doesn't matter.
		list.performItemClick(null, rows(list).indexOf(name), 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Settings", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(choice);
		// Idling the main looper runs whatever the choice posted, such as the list refresh after a
		// delete.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsPlaysDeletesAndRefreshesTheDownloadedVideos() throws Exception {
		assertTrue(new File(FOLDER, "a.mp4").createNewFile());
		assertTrue(new File(FOLDER, "b.mp4").createNewFile());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		activity.getSupportActionBar().getTabAt(1).select();
		ListView list = (ListView) activity.findViewById(R.id.listviewdownloaded);
		// Uses containsAll rather than equality, because the folder may already hold other files.
		assertTrue(rows(list).containsAll(Arrays.asList("a.mp4", "b.mp4")));

		choose(list, "a.mp4", 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("file:///sdcard/VideoDownloaded/a.mp4", play.getDataString());
		assertEquals("video/*", play.getType());

		choose(list, "b.mp4", 1);
		assertFalse(new File(FOLDER, "b.mp4").exists());
		assertFalse(rows(list).contains("b.mp4"));

		assertTrue(new File(FOLDER, "c.mp4").createNewFile());
		// Called directly, as DownloadService does after a download, then idled so the refresh
		// reaches the list.
		FragmentTab3.downloadcomplete();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rows(list).contains("c.mp4"));
	}

	@Test
	public void missingFolderListsNothing() {
		// Seeded with a stale name, so an empty list afterwards proves mp3select cleared it.
		FragmentTab3.arry = new ArrayList<String>(Arrays.asList("old.mp4"));
		String path = FragmentTab3.MEDIA_PATH;
		FragmentTab3.MEDIA_PATH = "/mnt/sdcard/NoSuchFolder";
		try {
			FragmentTab3.mp3select();
			assertTrue(FragmentTab3.arry.isEmpty());
		} finally {
			// Restored in finally so that a failed assertion can't leave later tests reading the
			// absent folder.
			FragmentTab3.MEDIA_PATH = path;
		}
	}
}
