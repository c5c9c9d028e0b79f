// Stand-in for the StartApp ad SDK, an ad service that no registry here serves: it starts nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
