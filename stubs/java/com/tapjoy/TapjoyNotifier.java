package com.tapjoy;

/** Stand-in for the Tapjoy point total listener. */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
