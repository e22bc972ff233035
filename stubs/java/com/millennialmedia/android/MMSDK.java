package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

/** Stand-in for the Millennial Media SDK's entry point. */
public final class MMSDK {

	private static final int DEFAULT_AD_ID = View.generateViewId();

	private MMSDK() {
	}

	public static void initialize(Context context) {
	}

	/** The view id an ad view takes by default. */
	public static int getDefaultAdId() {
		return DEFAULT_AD_ID;
	}
}
