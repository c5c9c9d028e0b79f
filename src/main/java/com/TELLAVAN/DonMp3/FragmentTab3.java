package com.TELLAVAN.DonMp3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FragmentTab3 extends SherlockFragment {
	static ArrayAdapter<String> adapter;
	static String MEDIA_PATH = new String("/mnt/sdcard/VideoDownloaded");
	static ArrayList<String> arry;
	static Context con;
	static ListView listdownloadsongs;
	View thisScreenView;

	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return (name.endsWith(".mp4") || name.endsWith(".flv")
					|| name.endsWith(".3gpp") || name.endsWith(".3gpp")
					|| name.endsWith(".3gpp") || name.endsWith(".3gpp") || name
						.endsWith(".3gpp"));
		}
	}

	/**
	 * Callable from any thread: the refresh is posted to the main looper because the adapter and
	 * ListView may only be touched there. If onCreateView has not run yet, the static list is null
	 * and the resulting exception is swallowed, so nothing happens.
	 */
	public static void downloadcomplete() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				// *** This code runs in the UI thread ***
				try {
					mp3select();

					// The adapter holds arry itself, so refilling arry and then notifying is
					// enough to redraw the rows.
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			}

		});
	}

	/**
	 * Every entry in the folder is listed, subfolders included, with no extension check. The list
	 * is cleared first so repeated calls don't pile up duplicates; if the path is not a directory
	 * the list stays empty.
	 */
	public static void mp3select() {
		arry.clear();
		File home = new File(MEDIA_PATH);
		if (home.isDirectory()) {

			File[] listFiles = home.listFiles();
			// Counting down from length - 1 to 0 reverses the order listFiles returned; an empty
			// directory, or one that cannot be listed, adds nothing.
			if (listFiles != null)
			for (int i = listFiles.length - 1; i != -1; --i) {

				arry.add(listFiles[i].getName());

			}
		}

	}

	/**
	 * Depth-first: each subfolder is emptied by a recursive call before the folder itself is
	 * deleted, since a non-empty directory cannot be removed. A plain file skips the loop and is
	 * deleted directly; a failed child delete is only logged.
	 */
	void DeleteRecursive(File fileOrDirectory) {
		Log.d("DeleteRecursive", "DELETEPREVIOUS TOP" + fileOrDirectory.getPath());

		if (fileOrDirectory.isDirectory())
			for (String child : fileOrDirectory.list()) {
				File childFile = new File(fileOrDirectory, child);

				if (childFile.isDirectory()) {
					Log.d("DeleteRecursive", "Recursive Call" + childFile.getPath());
					DeleteRecursive(childFile);
				} else {
					Log.d("DeleteRecursive", "Delete File" + childFile.getPath());
					boolean b = false;
					b = childFile.delete();
					if (!b) {
						Log.d("DeleteRecursive", "DELETE FAIL");
					}
				}

			}
		fileOrDirectory.delete();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		thisScreenView = inflater.inflate(R.layout.fragmenttab3, container,
				false);

		arry = new ArrayList<String>();
		mp3select();

		listdownloadsongs = (ListView) thisScreenView
				.findViewById(R.id.listviewdownloaded);
		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, arry);
		// This covers only changes made through the adapter's own add, remove or clear; mp3select
		// edits arry directly, so callers still call notifyDataSetChanged.
		adapter.setNotifyOnChange(true);
		con = getActivity();
		listdownloadsongs.setAdapter(adapter);
		listdownloadsongs.setCacheColorHint(0);

		listdownloadsongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, final int position,
					long id) {
				String MUSIC_PATH = "/sdcard/VideoDownloaded/";

				CharSequence[] items = new String[2];
				items[0] = "Play";
				items[1] = "Delete Video";
				/* Alert Dialog Builder */
				AlertDialog.Builder builder = new AlertDialog.Builder(
						FragmentTab3.this.getActivity());
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Settings");

				builder.setItems(items, new DialogInterface.OnClickListener() {
					// These initializers run when the listener is built, once per tap, fixing the
					// chosen row's name and file before the dialog is answered.
					String songName = listdownloadsongs.getItemAtPosition(
							position).toString();
					Uri playuri = Uri.parse("file://" + MUSIC_PATH + songName);
					File file = new File(MUSIC_PATH + songName);

					public void onClick(DialogInterface dialog, int n) {
						Log.d("nn", String.valueOf(n));

						if (n == 0) {
							Log.d("play", "play");

							String songName = listdownloadsongs
									.getItemAtPosition(position).toString();
							Uri playuri = Uri.parse("file://" + MUSIC_PATH
									+ songName);

							Intent myIntent = new Intent(Intent.ACTION_VIEW,
									playuri);
							myIntent.setDataAndType(playuri, "video/*");
							startActivity(myIntent);

						} else if (n == 1) {

							Log.d("delete", "delete");

							try {
								file.delete();
							} catch (Exception e) {
							}
							mp3select();
							FragmentTab3.this.getActivity().runOnUiThread(
									new Runnable() {
										@Override
										public void run() {
											adapter.notifyDataSetChanged();
											AdView mAdView = (AdView) thisScreenView
													.findViewById(R.id.adView);
											AdRequest adRequest = new AdRequest.Builder()
													.build();
											mAdView.loadAd(adRequest);
										}
									});
							AdView mAdView = (AdView) thisScreenView
									.findViewById(R.id.adView);
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							mAdView.loadAd(adRequest);
						}

						AdView mAdView = (AdView) thisScreenView
								.findViewById(R.id.adView);
						AdRequest adRequest = new AdRequest.Builder().build();
						mAdView.loadAd(adRequest);
					}
				});
				builder.create();
				builder.show();
			}
		});

		AdView mAdView = (AdView) thisScreenView
				.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		return thisScreenView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}
}
