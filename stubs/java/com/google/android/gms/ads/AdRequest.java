package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request. There is no ad server: a request fills at
 * once on the main thread, unless a test sets noFill (then it fails with ERROR_CODE_NO_FILL).
 */
public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	public static boolean noFill;

	private AdRequest() {
	}

	/** Reports the request's result to listener, on the main thread. */
	static void load(final AdListener[] listener, final Runnable onFilled) {
		// Fills without a network request, unlike the SDK.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (noFill) {
					if (listener[0] != null) {
						listener[0].onAdFailedToLoad(ERROR_CODE_NO_FILL);
					}
				} else {
					if (onFilled != null) {
						onFilled.run();
					}
					if (listener[0] != null) {
						listener[0].onAdLoaded();
					}
				}
			}
		});
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
