package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial. A load fills as AdRequest says; a shown ad
 * is reported opened and then closed, on the main thread.
 */
public class InterstitialAd {

	private final AdListener[] listener = new AdListener[1];
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener adListener) {
		listener[0] = adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.load(listener, new Runnable() {
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener[0] != null) {
					listener[0].onAdOpened();
					// Closed at once; the SDK waits for the user.
					listener[0].onAdClosed();
				}
			}
		});
	}
}
