package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' event hit builder (names as the app calls them). */
public class b {

	private final Map<String, String> hit = new HashMap<String, String>();

	public b() {
		hit.put("&t", "event");
	}

	/** Sets the category. */
	public b a(String category) {
		hit.put("&ec", category);
		return this;
	}

	/** Sets the action. */
	public b b(String action) {
		hit.put("&ea", action);
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
