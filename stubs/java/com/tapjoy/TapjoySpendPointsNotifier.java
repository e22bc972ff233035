package com.tapjoy;

/** Stand-in for the Tapjoy spend points listener. */
public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
