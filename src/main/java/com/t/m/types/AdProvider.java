/*
 * Names each pair of ad network and ad format; AdConfig holds one of them as its adType.
 */
package com.t.m.types;

public enum AdProvider {
	unity_video,
	heyzap_video,
	mm_banner,
	admob_banner,
	facebook_banner,
	facebook_interstitial,
	admob_interstitial,
	chartboost_interstitial,
	startapp_interstial
}
