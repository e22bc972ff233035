package com.startapp.android.publish;

import android.app.Activity;

/** Stand-in for the StartApp SDK's entry point. */
public final class StartAppSDK {

	private StartAppSDK() {
	}

	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
