package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK. There is no Tapjoy server: connecting succeeds at once on the main
 * thread and the point balance is kept here. awardTapPoints (also the SDK's own call) is how points
 * are earned; the earned points notifier hears of it.
 */
public final class TapjoyConnect {

	private static TapjoyConnect instance;

	private final String currencyName = "points";
	private int points;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;
	private TapjoyVideoNotifier videoNotifier;

	private TapjoyConnect() {
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, final TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				notifier.connectSuccess();
			}
		});
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
		videoNotifier = notifier;
	}

	/**
	 * Answers at once on the calling thread, where the Tapjoy SDK answers only after a server
	 * request.
	 */
	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(currencyName, points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount < 0 || amount > points) {
			notifier.getSpendPointsResponseFailed("Balance too low");
			return;
		}
		points -= amount;
		notifier.getSpendPointsResponse(currencyName, points);
	}

	public void awardTapPoints(int amount) {
		points += amount;
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(amount);
		}
	}
}
