package com.google.android.gms.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker (names as the app calls them). There is no analytics
 * server: the hits sent are kept in sent, each with the tracker's id and current screen.
 */
public final class f {

	public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private final String trackingId;
	private String screenName;
	private boolean exceptionReporting;

	f(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Turns exception reporting on or off. */
	public void a(boolean enabled) {
		exceptionReporting = enabled;
	}

	/** Sets the current screen name. */
	public void a(String screen) {
		screenName = screen;
	}

	/** Sends a hit. */
	public void a(Map<String, String> hit) {
		Map<String, String> h = new HashMap<String, String>(hit);
		h.put("&tid", trackingId);
		if (screenName != null) {
			h.put("&cd", screenName);
		}
		sent.add(h);
	}
}
