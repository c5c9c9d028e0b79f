/*
 * Drives DownloadManager for one test download. startDownload enqueues a fixed file into the
 * public Downloads folder and keeps its id. queryStatus looks that id up, logs its columns and
 * shows a status toast, and onEvent reacts to DownloadManager broadcasts. con, mgr, query and
 * start start out null and must be set before any of these run.
 */
package com.TELLAVAN.DonMp3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class DownloadFragment {
	public Context con;

	/**
	 * Stays -1 until startDownload stores the id returned by enqueue; queryStatus filters by
	 * whatever id is held.
	 */
	private long lastDownload = -1L;
	private DownloadManager mgr = null;
	private BroadcastReceiver onEvent = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctxt, Intent intent) {
			// A tap on the system download notification shows a toast; any other broadcast
			// delivered to this receiver re-enables the start view.
			if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent
					.getAction())) {
				Toast.makeText(ctxt, R.string.hi, Toast.LENGTH_LONG).show();
			} else {
				start.setEnabled(true);
			}
		}
	};
	private View query = null;
	private View start = null;

	private void queryStatus(View v) {
		Cursor c = mgr.query(new DownloadManager.Query()
				.setFilterById(lastDownload));

		if (c == null) {
			Toast.makeText(con, R.string.download_not_found, Toast.LENGTH_LONG)
					.show();
		} else { // the download exists, but may be in progress, paused, etc.
			c.moveToFirst();
			Log.d(getClass().getName(),
					"COLUMN_ID: "
							+ c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
			Log.d(getClass().getName(),
					"COLUMN_BYTES_DOWNLOADED_SO_FAR: "
							+ c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
			Log.d(getClass().getName(),
					"COLUMN_LAST_MODIFIED_TIMESTAMP: "
							+ c.getLong(c.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)));
			Log.d(getClass().getName(),
					"COLUMN_LOCAL_URI: "
							+ c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
			Log.d(getClass().getName(),
					"COLUMN_STATUS: "
							+ c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)));
			Log.d(getClass().getName(),
					"COLUMN_REASON: "
							+ c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)));

			Toast.makeText(con, statusMessage(c), Toast.LENGTH_LONG).show();
			c.close();
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void startDownload(View v) {
		Uri uri = Uri.parse("http://commonsware.com/misc/test.mp4");

		Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS).mkdirs();
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// Wi-Fi and mobile data are both allowed but roaming is not, so the request waits while
		// the device is roaming.
		request
				.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_WIFI
								| DownloadManager.Request.NETWORK_MOBILE)
				.setAllowedOverRoaming(false).setTitle("Demo")
				.setDescription("Something useful. No, really.")
				.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"test.mp4");

		lastDownload = mgr.enqueue(request);

		// Disabling the start view blocks a second enqueue until onEvent re-enables it. The query
		// view becomes usable now that lastDownload holds a real id.
		v.setEnabled(false);
		query.setEnabled(true);
	}

	private String statusMessage(Cursor c) {
		String msg = "???";

		c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

		return (msg);
	}
}
