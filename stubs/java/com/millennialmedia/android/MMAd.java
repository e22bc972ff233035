package com.millennialmedia.android;

/** Stand-in for the Millennial Media SDK's ad type. */
public interface MMAd {

	String getApid();
}
