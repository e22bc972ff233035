package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's ad error (name as the app calls it). */
public final class a_2 {

	public final String message;

	public a_2(String message) {
		this.message = message;
	}
}
