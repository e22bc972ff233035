package com.millennialmedia.android;

/** Stand-in for the Millennial Media SDK's ad request (targeting data; the app sets none). */
public final class MMRequest {
}
