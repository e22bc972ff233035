package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import vendor.sdk.core.ads.AdResponse;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial (names as the app calls them). It
 * has no ad server: a load succeeds at once, or fails when c.noFill is set; a shown ad is reported
 * displayed and then dismissed. Callbacks come on the main thread.
 */
public class g {

	private final String placementId;
	private h listener;
	private boolean loaded;
	private boolean destroyed;

	public g(Context context, String placementId) {
		this.placementId = placementId;
	}

	/** Sets the listener. */
	public void a(h adListener) {
		listener = adListener;
	}

	/** Loads the interstitial. */
	public void a() {
		post(new Runnable() {
			public void run() {
				if (c.noFill) {
					listener.a(new a_2("No fill for " + placementId));
				} else {
					loaded = true;
					listener.a(new AdResponse.LoadedAd(placementId));
				}
			}
		});
	}

	/** Destroys the interstitial. */
	public void b() {
		destroyed = true;
		loaded = false;
	}

	/** Whether it is loaded. */
	public boolean c() {
		return loaded;
	}

	/** Shows the loaded interstitial; false when there is none. */
	public boolean d() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		post(new Runnable() {
			public void run() {
				listener.b();
				listener.c();
			}
		});
		return true;
	}

	private void post(final Runnable callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!destroyed && listener != null) {
					callback.run();
				}
			}
		});
	}
}
