package com.TELLAVAN.DonMp3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages in the order of MainActivity's tabs: 0 Videos Search, 1 Downloaded Videos.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new FragmentTab1();
		}
		// Any position but 0 gives the downloaded list; getCount keeps positions to 0 and 1.
		return new FragmentTab3();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
