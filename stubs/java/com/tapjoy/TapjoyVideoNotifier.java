package com.tapjoy;

/** Stand-in for the Tapjoy video listener. */
public interface TapjoyVideoNotifier {
	void videoStart();

	void videoError(int statusCode);

	void videoComplete();
}
