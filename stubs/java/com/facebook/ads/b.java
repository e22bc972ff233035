package com.facebook.ads;

import vendor.sdk.core.ads.AdResponse;

/** Stand-in for the Facebook Audience Network SDK's ad listener (names as the app calls them). */
public interface b {

	/** Clicked. */
	void a();

	/** Failed to load. */
	void a(a_2 error);

	/** Loaded. */
	void a(AdResponse.LoadedAd ad);
}
