package com.millennialmedia.android;

/** Stand-in for the Millennial Media SDK's ad listener. */
public interface RequestListener {

	void MMAdOverlayLaunched(MMAd ad);

	void MMAdOverlayClosed(MMAd ad);

	void MMAdRequestIsCaching(MMAd ad);

	void requestCompleted(MMAd ad);

	void requestFailed(MMAd ad, MMException error);

	void onSingleTap(MMAd ad);
}
