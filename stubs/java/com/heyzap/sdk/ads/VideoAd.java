package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Heyzap SDK's video ads. There is no ad server: a fetch makes the tag available
 * at once, or fails when a test sets noFill; a shown video is reported shown and then hidden.
 * Callbacks come on the main thread.
 */
public final class VideoAd {

	public static boolean noFill;

	private static HeyzapAds.OnStatusListener listener;
	private static final Set<String> available = new HashSet<String>();

	private VideoAd() {
	}

	public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
		listener = statusListener;
	}

	public static void fetch(final String tag) {
		post(new Runnable() {
			public void run() {
				if (noFill) {
					listener.onFailedToFetch(tag);
				} else {
					synchronized (available) {
						available.add(tag);
					}
					listener.onAvailable(tag);
				}
			}
		});
	}

	public static boolean isAvailable(String tag) {
		synchronized (available) {
			return available.contains(tag);
		}
	}

	public static void display(Activity activity, final String tag) {
		final boolean shown;
		synchronized (available) {
			shown = available.remove(tag);
		}
		post(new Runnable() {
			public void run() {
				if (shown) {
					listener.onShow(tag);
					listener.onHide(tag);
				} else {
					listener.onFailedToShow(tag);
				}
			}
		});
	}

	private static void post(final Runnable callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					callback.run();
				}
			}
		});
	}
}
