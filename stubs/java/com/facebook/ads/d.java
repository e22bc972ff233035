package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's banner size (name as the app calls it). */
public enum d {
	BANNER_HEIGHT_50
}
