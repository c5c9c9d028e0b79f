/*
 * Streams the URL from each intent into /sdcard/VideoDownloaded under a cleaned file name. Each
 * time the whole percent changes, it sends the intent's receiver a bundle with progress and
 * songname. IntentService handles intents one at a time on a worker thread. When the stream ends,
 * it closes both streams and calls FragmentTab3.downloadcomplete. An IOException is only logged.
 */
package com.TELLAVAN.DonMp3;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one video per intent from DownloadFileAsync into the folder its notification opens,
 * reporting whole percents to the intent's receiver with result code 8344.
 */
public class DownloadService extends IntentService {
	public static final int UPDATE_PROGRESS = 8344;

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String urlToDownload = intent.getStringExtra("url");
		String songname = intent.getStringExtra("songname");
		// Cleaned as DownloadFileAsync.downloadNotification cleans it, so the notification's path
		// names this file.
		String filename = intent.getStringExtra("filename").replaceAll("[^a-zA-Z0-9.-]", "_");
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		try {
			URLConnection connection = new URL(urlToDownload).openConnection();
			int fileLength = connection.getContentLength();
			// getInputStream throws on an error status such as 404 before the output file on the
			// next line is created, so a failed request leaves no file.
			InputStream input = connection.getInputStream();
			OutputStream output = new FileOutputStream("/sdcard/VideoDownloaded/" + filename);
			byte[] data = new byte[8192];
			long total = 0;
			int lastProgress = -1;
			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
				total += count;
				// Multiplying before dividing keeps the percent exact in whole numbers: after 4096
				// of 200000 bytes, 409600 / 200000 = 2. Because total is a long, total * 100
				// doesn't overflow for large files.
				int progress = (int) (total * 100 / fileLength);
				// Sends one update per percent step instead of one per 8 KB read; because
				// lastProgress starts at -1, the first read is reported even at 0%.
				if (progress != lastProgress) {
					lastProgress = progress;
					Bundle resultData = new Bundle();
					resultData.putInt("progress", progress);
					resultData.putString("songname", songname);
					receiver.send(UPDATE_PROGRESS, resultData);
				}
			}
			output.close();
			input.close();
			// Runs only after both streams are closed, so the listing refresh sees the finished
			// file.
			FragmentTab3.downloadcomplete();
		} catch (IOException e) {
			Log.e("DownloadService", "download failed: " + urlToDownload, e);
		}
	}
}
