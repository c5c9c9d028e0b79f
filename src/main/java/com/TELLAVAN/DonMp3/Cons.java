/*
 * Holds process-wide state in static fields that any class can read and change, with no locking:
 * song lists, the shared download counter, list adapters and preferences.
 */
package com.TELLAVAN.DonMp3;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.ArrayList;

public class Cons {

	public static DownloadManager downloadManager;
	public static ArrayList<categorydetail> listAlbums = new ArrayList<categorydetail>();
	public static ArrayList<Songdetail> listAlbumsserver2 = new ArrayList<Songdetail>();
	public static ArrayList<Songdetail> listAlbumsserver3 = new ArrayList<Songdetail>();
	public static ArrayList<Songdetail> listAlbumsserver4 = new ArrayList<Songdetail>();
	public static ArrayList<Songdetail> listAlbumsserver5 = new ArrayList<Songdetail>();
	public static ArrayList<Songdetail> playerList = new ArrayList<Songdetail>();
	public static Boolean isbool = true;
	public static String songname = new String();
	public static SongsListBaseAdapter adapter;
	public static TextView txtsongname;
	public static ArrayList<DownloadInfo1> downloadlist = new ArrayList<DownloadInfo1>();
	public static DownloadInfoArrayAdapter dow;
	/**
	 * Each DownloadFileAsync increments this in doInBackground and copies it into its own
	 * HELLO_ID, so the first task uses notification id 1, the second 2, and so on.
	 */
	public static int download = 0;
	public static SharedPreferences preferenceManager;
	public static Boolean isload = true; 

}
