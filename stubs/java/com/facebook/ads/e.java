package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import vendor.sdk.core.ads.AdResponse;

/**
 * Stand-in for the Facebook Audience Network SDK's banner view (names as the app calls them). It
 * has no ad server: a load succeeds at once on the main thread, or fails when c.noFill is set.
 */
public class e extends View {

	private final String placementId;
	private b listener;
	private boolean destroyed;

	public e(Context context, String placementId, d size) {
		super(context);
		this.placementId = placementId;
	}

	public void setAdListener(b adListener) {
		listener = adListener;
	}

	/** Loads the banner. */
	public void a() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (destroyed || listener == null) {
					return;
				}
				if (c.noFill) {
					listener.a(new a_2("No fill for " + placementId));
				} else {
					listener.a(new AdResponse.LoadedAd(placementId));
				}
			}
		});
	}

	/** Destroys the banner. */
	public void b() {
		destroyed = true;
	}
}
