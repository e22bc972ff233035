package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the StartApp SDK's interstitial. There is no ad server: a load makes it ready at
 * once on the main thread, unless a test sets noFill; a shown ad is reported displayed and then
 * hidden.
 */
public class StartAppAd implements Ad {

	public static boolean noFill;

	private boolean ready;

	public StartAppAd(Context context) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ready = !noFill;
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	/** Shows the loaded ad; false when there is none. */
	public boolean showAd(final AdDisplayListener listener) {
		if (!ready) {
			return false;
		}
		ready = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.adDisplayed(StartAppAd.this);
				listener.adHidden(StartAppAd.this);
			}
		});
		return true;
	}
}
