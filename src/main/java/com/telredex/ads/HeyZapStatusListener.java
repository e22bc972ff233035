/*
 * Forwards Heyzap status callbacks to the rest of the ad code. Fetch results are reported to
 * AdConfigCache.listener only for tags listed in pendingAds, and each tag is removed so it is
 * reported once. Hide and show-failure events act only when currentAd is set, and they route it to
 * AdActivity.instance for close, exit or backup handling.
 */
package com.telredex.ads;

import android.util.Log;

import com.heyzap.sdk.ads.HeyzapAds;
import com.t.m.types.AdEvent;
import com.t.m.model.AdConfig;

import java.util.ArrayList;

public final class HeyZapStatusListener implements HeyzapAds.OnStatusListener {

	public AdConfig currentAd;

	public ArrayList<String> pendingAds = new ArrayList<>();

	@Override
	public final void onShow(final String tag) {
		Log.d("Hey Zap", "onShow(" + tag + ")");
	}

	@Override
	public final void onHide(final String tag) {
		Log.d("Hey Zap", "onHide(" + tag + ")");
		// AdActivity.instance must be set whenever currentAd is non-null, or these calls throw.
		if (currentAd != null) {
			AdActivity.instance.handleAdClosed(currentAd);
			AdActivity.instance.handleExitAd(currentAd);
		}
	}

	@Override
	public final void onFailedToShow(final String tag) {
		Log.d("Hey Zap", "onFailedToShow(" + tag + ")");
		if (currentAd != null) {
			// A backup ad is tried first; if none is shown, the exit handling runs, and close
			// handling runs only when that also returns false.
			if (!AdActivity.instance.showBackupAd(currentAd, false)) {
				if (!AdActivity.instance.handleExitAd(currentAd)) {
					AdActivity.instance.handleAdClosed(currentAd);
				}
			}
		}
	}

	@Override
	public final void onFailedToFetch(final String tag) {
		if (this.pendingAds.contains(tag)) {
			this.pendingAds.remove(tag);
			if (AdConfigCache.listener != null) {
				AdConfigCache.listener.onAdResult(tag, false);
			}
		}
		Log.d("Hey Zap", "onFailedToFetch(" + tag + ")");
	}

	@Override
	public final void onClick(final String tag) {
		Log.d("Hey Zap", "onClick(" + tag + ")");
	}

	@Override
	public final void onAvailable(final String tag) {
		if (this.pendingAds.contains(tag)) {
			this.pendingAds.remove(tag);
			if (AdConfigCache.listener != null) {
				AdConfigCache.listener.onAdResult(tag, true);
			}
			// When the "afterFirstLoading" tag becomes available, the ad for that event is shown
			// at once; the tag match ignores case.
			if (tag.equalsIgnoreCase("afterFirstLoading")) {
				AdActivity.instance
						.showAdByEvent(AdEvent.afterFirstLoading);
			}
		}
		Log.d("Hey Zap", "onAvailable(" + tag + ")");
	}

	@Override
	public final void onAudioStarted() {
		Log.d("Hey Zap", "onAudioStarted");
	}

	@Override
	public final void onAudioFinished() {
		Log.d("Hey Zap", "onAudioFinished");
	}
}
