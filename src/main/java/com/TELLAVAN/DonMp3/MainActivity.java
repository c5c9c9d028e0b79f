/*
 * Hosts a ViewPager behind a two-tab action bar and keeps them in step: swiping selects the
 * matching tab and selecting a tab moves the pager. An interstitial ad is loaded once in onCreate
 * and shown on page and tab events, on resume and on back. A Timer started in onCreate fires every
 * few minutes and is cancelled on back and in onDestroy.
 */
package com.TELLAVAN.DonMp3;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends SherlockFragmentActivity {
	Timer timer;

	ActionBar.Tab tab;
	ViewPager mPager;
	ActionBar mActionBar;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitial;

	private void initFullScreenAdTimer() {
		timer = new Timer();
		// First run after 1000*100 = 100,000 ms (100 s), then every 1000*60*3 = 180,000 ms (3
		// min), on the Timer's own background thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timerMethod();
			}
		}, 1000 * 100, 1000 * 60 * 3);
	}

	private void timerMethod() {
		// Timer callbacks arrive off the main thread, so the work is moved onto it, where views
		// may be touched.
		this.runOnUiThread(new Runnable() {
			public void run() {
				
			}
		});
	}

	/**
	 * The timer is cancelled here and again in onDestroy, so its thread stops however the activity
	 * ends.
	 */
	public void onBackPressed() {
		interstitial.show();
		finish();
		timer.cancel();
		StartAppSDK.init(this, "", "", true);
		final AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Created and loaded before the listeners below are attached, since they call show() on
		// it.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);
		
		
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
		initFullScreenAdTimer();

		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// This would hide only the home icon
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		mActionBar = getSupportActionBar();
		mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mPager = (ViewPager) findViewById(R.id.pager);
		FragmentManager fragmentManager = getSupportFragmentManager();

		ViewPager.SimpleOnPageChangeListener ViewPagerListener = new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Mirrors a swipe onto the tab bar; onTabSelected below does the reverse.
				mActionBar.setSelectedNavigationItem(position);
				interstitial.show();
			}
		};

		mPager.setOnPageChangeListener(ViewPagerListener);
		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(
				fragmentManager);
		mPager.setAdapter(viewPagerAdapter);

		ActionBar.TabListener tabListener = new ActionBar.TabListener() {

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
				interstitial.show();
			}

			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				// The tab's position is used directly as the page index, so the order of the
				// addTab calls below decides which page each tab opens.
				mPager.setCurrentItem(tab.getPosition());
				interstitial.show();
			}

			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
				// Hides the soft keyboard when leaving a tab, using the window token of
				// Cons.txtsongname.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(Cons.txtsongname.getWindowToken(),
						0);
				interstitial.show();
			}
		};
		tab = mActionBar.newTab().setText("Videos Search")
				.setTabListener(tabListener);
		mActionBar.addTab(tab);

		tab = mActionBar.newTab().setText("Downloaded Videos")
				.setTabListener(tabListener);
		mActionBar.addTab(tab);
	}

	@Override
	public void onResume() {
		super.onResume();
		interstitial.show();

	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
