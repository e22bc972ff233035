/*
 * Handles Unity Ads callbacks. Either fetch outcome sets fetchDone and tells
 * AdConfigCache.listener that unity_video is ready. Success then shows a pending afterFirstLoading
 * ad, while failure hands every pending config to AdActivity.instance.cacheBackupAd. Hiding closes
 * and exits currentAd, and a finished video is forwarded to AdActivity.instance.onAdEvent.
 */
package com.telredex.ads;

import android.util.Log;

import com.t.m.types.AdEvent;
import com.t.m.types.AdProvider;
import com.t.m.model.AdConfig;
import com.unity3d.ads.android.IUnityAdsListener;

import java.util.Enumeration;
import java.util.Hashtable;

public final class UnityAdsListener implements IUnityAdsListener {

	public AdConfig currentAd;

	/**
	 * Keyed by event, so each event holds at most one pending config.
	 */
	public Hashtable<AdEvent, AdConfig> pendingAds;

	/**
	 * fetchDone turns true after either fetch callback; fetchSucceeded turns true only after a
	 * completed fetch.
	 */
	public boolean fetchDone;
	public boolean fetchSucceeded;

	public UnityAdsListener() {
		this.pendingAds = new Hashtable<>();
		this.fetchDone = false;
		this.fetchSucceeded = false;
	}

	@Override
	public final void onFetchCompleted() {
		this.fetchDone = true;
		this.fetchSucceeded = true;
		if (AdConfigCache.listener != null) {
			// Sent on both success and failure; fetchSucceeded tells the two apart.
			AdConfigCache.listener.onSourceReady(AdProvider.unity_video);
		}
		// Only the afterFirstLoading entry is consumed on success; other pending entries stay.
		if (this.pendingAds.containsKey(AdEvent.afterFirstLoading)) {
			this.pendingAds.remove(AdEvent.afterFirstLoading);
			AdActivity.instance.showAdByEvent(AdEvent.afterFirstLoading);
		}
		Log.d("Unity Ads", "onFetchCompleted");
	}

	@Override
	public final void onFetchFailed() {
		this.fetchDone = true;
		this.fetchSucceeded = false;
		if (AdConfigCache.listener != null) {
			AdConfigCache.listener.onSourceReady(AdProvider.unity_video);
		}
		for (Enumeration<AdConfig> e = this.pendingAds.elements(); e
				.hasMoreElements();) {
			AdConfig adConfig = e.nextElement();
			if (adConfig != null) {
				AdActivity.instance.cacheBackupAd(adConfig);
			}
		}
		// Failure moves every pending config to backup caching, so none are left waiting.
		this.pendingAds.clear();
		Log.d("Unity Ads", "onFetchFailed");
	}

	@Override
	public final void onHide() {
		Log.d("Unity Ads", "onHide");
		if (currentAd != null) {
			AdActivity.instance.handleAdClosed(currentAd);
			AdActivity.instance.handleExitAd(currentAd);
		}
	}

	@Override
	public final void onShow() {
		Log.d("Unity Ads", "onShow");
	}

	@Override
	public final void onVideoCompleted(final String playedVideo,
			final boolean skipped) {
		Log.d("Unity Ads", "onVideoCompleted(" + playedVideo + "," + skipped
				+ ")");
		AdActivity.instance.onAdEvent(playedVideo, skipped);
	}

	@Override
	public final void onVideoStarted() {
		Log.d("Unity Ads", "onVideoStarted");
	}
}
