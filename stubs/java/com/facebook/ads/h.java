package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's interstitial listener (names as the app calls them). */
public interface h extends b {

	/** Displayed. */
	void b();

	/** Dismissed. */
	void c();
}
