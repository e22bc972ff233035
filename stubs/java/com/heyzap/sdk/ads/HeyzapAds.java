package com.heyzap.sdk.ads;

import android.app.Activity;

/** Stand-in for the Heyzap SDK's entry point and its status listener. */
public final class HeyzapAds {

	private HeyzapAds() {
	}

	public static void start(String publisherId, Activity activity) {
	}

	/** A shown video is closed at once, so none is left on screen to take the back press. */
	public static boolean onBackPressed() {
		return false;
	}

	public interface OnStatusListener {

		void onShow(String tag);

		void onClick(String tag);

		void onHide(String tag);

		void onFailedToShow(String tag);

		void onAvailable(String tag);

		void onFailedToFetch(String tag);

		void onAudioStarted();

		void onAudioFinished();
	}
}
