package com.tapjoy;

/** Stand-in for the Tapjoy connect listener. */
public interface TapjoyConnectNotifier {
	void connectSuccess();

	void connectFail();
}
