package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's settings (name as the app calls it). Test devices
 * are kept; noFill makes every Facebook ad have nothing, for a test.
 */
public final class c {

	public static boolean noFill;

	static final List<String> testDevices = new ArrayList<String>();

	private c() {
	}

	/** Adds a test device. */
	public static void a(String deviceId) {
		testDevices.add(deviceId);
	}
}
