package com.google.android.gms.a;

import android.content.Context;

/** Stand-in for Google Analytics' entry point (names as the app calls them). */
public final class a_2 {

	private static a_2 instance;

	private a_2() {
	}

	/** The app's analytics instance. */
	public static synchronized a_2 a(Context context) {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	/** A new tracker for the given tracking id. */
	public f a(String trackingId) {
		return new f(trackingId);
	}
}
