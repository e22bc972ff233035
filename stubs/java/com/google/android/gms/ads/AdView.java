package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK's banner view; a load fills as AdRequest says. */
public class AdView extends View {

	private final AdListener[] listener = new AdListener[1];
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		listener[0] = adListener;
	}

	public void loadAd(AdRequest request) {
		// This stub ignores the request.
		AdRequest.load(listener, null);
	}
}
