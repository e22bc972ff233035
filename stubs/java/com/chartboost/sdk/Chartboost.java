package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost SDK (interstitials). It has no ad server: an interstitial loads at
 * once and, when shown, is reported closed to the delegate, on the main thread. A test sets noFill
 * to make it have nothing, which is reported as a failed load.
 */
public final class Chartboost {

	public static boolean noFill;

	private static ChartboostDelegate delegate;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/** No interstitial stays on screen, so there is none to take the back press. */
	public static boolean onBackPressed() {
		// Always false in this stub; Chartboost returns true when it closes a shown interstitial.
		return false;
	}

	public static void setAutoCacheAds(boolean autoCache) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheInterstitial(final String location) {
		report(location, false);
	}

	public static void showInterstitial(final String location) {
		report(location, true);
	}

	private static void report(final String location, final boolean show) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (delegate == null) {
					return;
				}
				if (noFill) {
					delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
				} else if (show) {
					delegate.didCloseInterstitial(location);
					delegate.didDismissInterstitial(location);
				} else {
					delegate.didCacheInterstitial(location);
				}
			}
		});
	}
}
