/*
 * Callbacks that the ad code reports to: source readiness, per-tag fetch results, the end of a
 * config load, and video events.
 */
package com.telredex.ads;

import com.t.m.types.AdProvider;

public interface AdLoadListener {

	public abstract void onSourceReady(AdProvider adType);

	public abstract void onAdResult(String tag, boolean result);

	public abstract void onLoadFinished(boolean result);

	public abstract void onAdEvent(String evtName, boolean errorOccurred);
}
