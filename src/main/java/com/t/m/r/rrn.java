/*
 * Handles each firing of the reward alarm by starting the ssr service, which does the notification
 * work off the main thread. The contents of the incoming intent are ignored.
 */
package com.t.m.r;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class rrn extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent rewardNIntent) {
		Log.d("Publisher SDK","RewardNotification");
		Intent intent = new Intent(context, ssr.class);
		context.startService(intent);
	}
}
