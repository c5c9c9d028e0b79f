// Stand-in for the Google Mobile Ads banner, an ad service that no registry here serves:
// it shows as the plain band its layout gives it and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns at once; the real AdView fetches and shows an ad here.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
