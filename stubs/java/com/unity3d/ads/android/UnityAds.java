package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads SDK. There is no ad server: init fetches the videos at once, or fails
 * when a test sets noFill; a shown video plays to its end (or is skipped when a test sets
 * skipVideos) and is hidden. Callbacks come on the main thread.
 */
public final class UnityAds {

	public static boolean noFill;
	public static boolean skipVideos;

	private static IUnityAdsListener listener;
	private static boolean ready;
	private static String zone;

	private UnityAds() {
	}

	/**
	 * The activity and game id are ignored here, while the Unity Ads SDK needs the game id to
	 * fetch videos.
	 */
	public static void init(Activity activity, String gameId, IUnityAdsListener unityListener) {
		listener = unityListener;
		ready = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = !noFill;
				if (ready) {
					listener.onFetchCompleted();
				} else {
					listener.onFetchFailed();
				}
			}
		});
	}

	public static void changeActivity(Activity activity) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setTestMode(boolean test) {
	}

	public static boolean canShow() {
		return ready;
	}

	public static boolean canShowAds() {
		return ready;
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	/** Shows a video in the current zone; false when none can be shown. */
	public static boolean show() {
		if (!ready) {
			return false;
		}
		final String played = zone;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onShow();
				listener.onVideoStarted();
				listener.onVideoCompleted(played, skipVideos);
				listener.onHide();
			}
		});
		return true;
	}
}
