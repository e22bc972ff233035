package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' screen view hit builder (names as the app calls them). */
public class d {

	/** Builds the hit. */
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "screenview");
		return hit;
	}
}
