package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's banner sizes (in dp). */
public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	public final int width;
	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
