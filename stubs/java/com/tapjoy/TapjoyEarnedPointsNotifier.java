package com.tapjoy;

/** Stand-in for the Tapjoy earned points listener. */
public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
