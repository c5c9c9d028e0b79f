/*
 * Runs a download in two stages. The background stage numbers the download, creates the
 * VideoDownloaded folder on external storage and posts a notification. The UI-thread stage then
 * hands the URL, song name and file name to DownloadService. Arguments are read by position: index
 * 0 is the URL, 1 the song name and 2 a numeric quality code. Progress the service reports through
 * DownloadReceiver rewrites the same notification under the task's own id.
 */
package com.TELLAVAN.DonMp3;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.Toast;

import java.io.File;

class DownloadFileAsync extends AsyncTask<String, String, String> {
	Context context;
	int HELLO_ID = 1;
	NotificationManager notificationManager;
	CharSequence contentTitle, tickerText, contentText;
	Notification notification;
	PendingIntent contentIntent;
	String[] temp = new String[5];
	String decoded;
	Boolean isalbum;
	File localFile2;
	DownloadInfo1 mInfo;
	public String songName;
	String fname;

	/**
	 * Maps a quality code to a file extension. "248" gives "WebM" and any other number gives
	 * "mp4". A non-numeric string or null makes parseInt throw NumberFormatException, which is
	 * caught, so "mp4" is returned.
	 */
	private static String getqulity(String name) {
		String quality = "mp4";
		try {
			switch (Integer.parseInt(name)) {

			case 248:
				quality = "WebM";
				break;
			default:
				quality = "mp4";
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return quality;
	}

	DownloadFileAsync(Context context) {
		this.context = context;

	}

	long total = 0;
	private int icon;
	private long time;

	@SuppressLint("NewApi")
	@Override
	protected String doInBackground(String... aurl) {
		temp = aurl;

		// On Gingerbread and older none of this runs, so no id is taken and no notification is
		// posted, though onPostExecute still starts the service.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {

			Cons.download++;
			HELLO_ID = Cons.download;
			getqulity(temp[2]);

			String extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();
			File folder = new File(extStorageDirectory + "/VideoDownloaded");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// Kept per task, so a second task started before this one finishes leaves the name used
			// in this task's notification titles as it is.
			songName = temp[1];

			downloadNotification();
			downloadnew();


		}
		return null;

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onProgressUpdate(String... progress) {

		contentTitle = "Downloading " + songName;
		// progress[0] must be an integer string or parseInt throws; progress[1] becomes the
		// notification title.
		contentText = String.valueOf(Integer.parseInt(progress[0]))
				+ "% complete";

		notification.setLatestEventInfo(context, progress[1],
				contentText, contentIntent);
		notificationManager.notify(HELLO_ID, notification);
		super.onProgressUpdate(progress);

	}

	@SuppressWarnings("deprecation")
	public void downloadNotification() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		tickerText = "Downloading...";
		time = System.currentTimeMillis();
		notification = new Notification(R.drawable.ic_launcher, tickerText,
				time);

		// FLAG_AUTO_CANCEL removes the notification when it is tapped; FLAG_ONLY_ALERT_ONCE keeps
		// later progress notify calls with the same id from alerting again.
		notification.flags |= Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_ONLY_ALERT_ONCE;

		contentTitle = "Downloading " + songName;
		contentText = "0% complete";

		String quality = getqulity(temp[2]);
		String fname = temp[1] + "." + quality;
		// Every character other than letters, digits, dot and hyphen becomes "_", e.g. "My
		// Song!.mp4" becomes "My_Song_.mp4". onPostExecute passes the name without this step;
		// DownloadService applies it.
		fname = fname.replaceAll("[^a-zA-Z0-9.-]", "_");
		Uri fileUri = Uri.parse("file:///sdcard/VideoDownloaded/" + fname);
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
		notificationIntent.setDataAndType(fileUri, "video/*");
		contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notificationManager.notify(HELLO_ID, notification);

	}

	public void downloadnew() {

	}

	@Override
	protected void onPostExecute(String result) {

		// Runs on the UI thread after doInBackground returns. With temp[2] equal to "248" and the
		// name "Intro", the file name sent is "Intro.WebM".
		String qulity = getqulity(temp[2]);
		String fname = temp[1] + "." + qulity;
		super.onPostExecute(result);
		Intent intent = new Intent(this.context, DownloadService.class);
		/* Hand the download over to DownloadService */
		intent.putExtra("url", temp[0]);
		intent.putExtra("songname", songName);
		intent.putExtra("filename", fname);
		// The Handler is created here on the UI thread, so onReceiveResult runs there and can
		// safely update this task's notification fields.
		intent.putExtra("receiver", new DownloadReceiver(new Handler()));
		context.startService(intent);
		Toast.makeText(context, "Downloading Add into queue", Toast.LENGTH_SHORT).show();


	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	/**
	 * Carries progress back from DownloadService. As an inner class, it updates this task's own
	 * notification and id rather than a shared one.
	 */
	private class DownloadReceiver extends ResultReceiver {
		public DownloadReceiver(Handler handler) {
			super(handler);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			// Only UPDATE_PROGRESS is handled; any other result code is ignored.
			switch (resultCode) {
			// progress update sent by DownloadService
			case DownloadService.UPDATE_PROGRESS:
				int progress = resultData.getInt("progress");
				String title = resultData.getString("songname");

				contentTitle = "Downloading " + title;
				contentText = String.valueOf(progress) + "% complete";

				notification.setLatestEventInfo(context, title, contentText,
						contentIntent);
				// HELLO_ID is this task's number from Cons.download, so each download keeps its own
				// notification.
				notificationManager.notify(HELLO_ID, notification);
				break;
			}
		}
	}

}
