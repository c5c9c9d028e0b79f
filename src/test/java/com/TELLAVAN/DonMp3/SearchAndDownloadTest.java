/*
 * Runs the whole search-and-download path against VideoSite, which serves a temporary folder of
 * three videos on a free local port. Each search types a query, presses search and reads titles
 * back through the list adapter. download taps a result, takes the service intent the tap started
 * and runs DownloadService on it directly. Async tasks run inline and the main looper is idled
 * after each step, so results are in place when asserted.
 */
package com.TELLAVAN.DonMp3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import site.VideoSite;

@RunWith(RobolectricTestRunner.class)
public class SearchAndDownloadTest {
	@Rule
	public TemporaryFolder videos = new TemporaryFolder();
	HttpServer site;
	MainActivity activity;

	@Before
	public void startSiteAndApp() throws Exception {
		// Only names and lengths matter here: the search matches on the name, and a download is
		// compared byte for byte with its source.
		Files.write(videos.newFile("Sea Waves.mp4").toPath(), new byte[200000]);
		Files.write(videos.newFile("City Night.webm").toPath(), new byte[3000]);
		Files.write(videos.newFile("Sea Birds.mp4").toPath(), new byte[10]);
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		site = VideoSite.start(videos.getRoot(), 0);
		FragmentTab1.SITE_URL = "http://127.0.0.1:" + site.getAddress().getPort();
		// Runs each AsyncTask's background work on the calling thread, so idling the main looper
		// is enough to finish a search.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Cleared because Cons.listAlbums is static and would otherwise carry rows from an earlier
		// test.
		Cons.listAlbums.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	@After
	public void stopSite() {
		site.stop(0);
		// These are the file names DownloadService writes for the two downloads these tests make.
		new File("/sdcard/VideoDownloaded/Sea_Waves.mp4").delete();
		new File("/sdcard/VideoDownloaded/City_Night.WebM").delete();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void search(String text) {
		Cons.txtsongname.setText(text);
		activity.findViewById(R.id.btnsearch).performClick();
		idle();
	}

	HashSet<String> shownTitles() {
		ListView list = (ListView) activity.findViewById(R.id.listsongs);
		HashSet<String> titles = new HashSet<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Binding each row afresh with getView reads every title without depending on which
			// rows the list has laid out.
			TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name);
			titles.add(name.getText().toString());
		}
		return titles;
	}

	@Test
	public void searchListsTheMatchingVideosWithTheirTimes() {
		search("sea");
		assertEquals(new HashSet<String>(Arrays.asList("Sea Waves", "Sea Birds")), shownTitles());
		// Only the format is checked, because the time is each file's last-modified time on the
		// server.
		assertTrue(Cons.listAlbums.get(0).gettime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		search("night");
		assertEquals(new HashSet<String>(Arrays.asList("City Night")), shownTitles());
	}

	@Test
	public void failedSearchToastsAndKeepsTheList() {
		search("night");
		// With the server down, the second search fails, and the list must still show the first
		// search's result.
		site.stop(0);
		search("sea");
		assertEquals("Search failed", ShadowToast.getTextOfLatestToast());
		assertEquals(new HashSet<String>(Arrays.asList("City Night")), shownTitles());
	}

	/** Taps the result with this title and runs the service with the intent that the tap started. */
	void download(String title) {
		ListView list = (ListView) activity.findViewById(R.id.listsongs);
		for (int i = 0; i < Cons.listAlbums.size(); i++) {
			if (Cons.listAlbums.get(i).gettitle().equals(title)) {
				// Clicks every row whose title matches; each title used here appears once in its
				// search.
				list.performItemClick(null, i, i);
			}
		}
		idle();
		// The tap only starts the service through an intent, so the test takes that intent and
		// runs onHandleIntent on this thread itself.
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(DownloadService.class, started).create().get()
				.onHandleIntent(started);
		idle();
	}

	String notificationText() {
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(Cons.download);
		return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
				+ notification.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	@Test
	public void tappedResultDownloadsIntoDownloadedVideos() throws Exception {
		search("sea waves");
		download("Sea Waves");
		// The last percent the receiver got was 100, and the notification shows it under the song
		// name.
		assertEquals("Sea Waves / 100% complete", notificationText());
		assertArrayEquals(Files.readAllBytes(new File(videos.getRoot(), "Sea Waves.mp4").toPath()),
				Files.readAllBytes(new File("/sdcard/VideoDownloaded/Sea_Waves.mp4").toPath()));
		assertTrue(FragmentTab3.arry.contains("Sea_Waves.mp4"));

		search("night");
		download("City Night");
		assertTrue(new File("/sdcard/VideoDownloaded/City_Night.WebM").isFile());
	}

	@Test
	public void failedDownloadWritesNoFile() {
		search("sea waves");
		// Points the link at a name the server doesn't have, so the request gets a 404 and
		// DownloadService fails before opening its output file.
		Cons.listAlbums.get(0).link = FragmentTab1.SITE_URL + "/video/Gone.mp4";
		download("Sea Waves");
		assertFalse(new File("/sdcard/VideoDownloaded/Sea_Waves.mp4").exists());
	}
}
