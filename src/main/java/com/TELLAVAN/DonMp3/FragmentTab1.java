/*
 * Builds the search tab. The search button runs SearchTask, which fetches SITE_URL's /search JSON
 * for the text box's query off the UI thread, then, back on the UI thread, refills the shared
 * Cons.listAlbums and refreshes Cons.adapter. Tapping a row passes that row's link, title and
 * quality to DownloadFileAsync. The text box and adapter are published through Cons static fields
 * and replaced each time the view is created.
 */
package com.TELLAVAN.DonMp3;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

public class FragmentTab1 extends SherlockFragment {
	/**
	 * Not final, so tests can point it at a local server on whatever port that server got.
	 */
	static String SITE_URL = new String("http://127.0.0.1:8080");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View thisScreenView = inflater.inflate(R.layout.fragmenttab1, container,
				false);

		Cons.txtsongname = (TextView) thisScreenView.findViewById(R.id.txtsongname);
		ListView listsongs = (ListView) thisScreenView.findViewById(R.id.listsongs);
		Cons.adapter = new SongsListBaseAdapter(getActivity(), Cons.listAlbums);
		listsongs.setAdapter(Cons.adapter);

		listsongs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Looks up the tapped row by position in the same list the adapter shows.
				categorydetail row = Cons.listAlbums.get(position);
				new DownloadFileAsync(getActivity()).execute(row.link, row.title,
						row.quality);
			}
		});

		thisScreenView.findViewById(R.id.btnsearch).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The text is read on the UI thread at tap time, because doInBackground
						// must not touch views.
						new SearchTask().execute(Cons.txtsongname.getText().toString());
					}
				});

		AdView mAdView = (AdView) thisScreenView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		return thisScreenView;
	}

	/**
	 * Fetches the site's results off the UI thread; null means the search failed and the list is
	 * left as it was.
	 */
	class SearchTask extends AsyncTask<String, Void, ArrayList<categorydetail>> {

		@Override
		protected ArrayList<categorydetail> doInBackground(String... query) {
			try {
				// The query is URL-encoded so spaces and symbols survive: "sea waves" is sent as
				// q=sea+waves.
				InputStream in = new URL(SITE_URL + "/search?q="
						+ URLEncoder.encode(query[0], "UTF-8")).openStream();
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// body as one token; an empty body throws and ends up as null below.
				JSONArray results = new JSONArray(new Scanner(in, "UTF-8")
						.useDelimiter("\\A").next());
				in.close();
				ArrayList<categorydetail> rows = new ArrayList<categorydetail>();
				for (int i = 0; i < results.length(); i++) {
					JSONObject result = results.getJSONObject(i);
					categorydetail row = new categorydetail();
					row.title = result.getString("title");
					row.time = result.getString("time");
					row.link = result.getString("link");
					row.quality = result.getString("quality");
					rows.add(row);
				}
				return rows;
			} catch (Exception e) {
				Log.e("FragmentTab1", "search failed", e);
				// Any failure lands here, from connecting to reading a missing JSON key; returning
				// null lets onPostExecute tell a failure apart from an empty result list.
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<categorydetail> rows) {
			if (rows == null) {
				Toast.makeText(getActivity(), "Search failed", Toast.LENGTH_SHORT).show();
				return;
			}
			// Mutates the list in place and then notifies, so the object handed to
			// SongsListBaseAdapter in onCreateView is the one that changes.
			Cons.listAlbums.clear();
			Cons.listAlbums.addAll(rows);
			Cons.adapter.notifyDataSetChanged();
		}
	}
}
