/*
 * Re-arms the repeating reward alarm each time this receiver gets a broadcast, whatever the
 * intent. AlarmManager alarms do not survive a reboot, so this must run again after one.
 */
package com.t.m.r;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class br extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Publisher SDK","BootRe3ceiverReward");
		RewardManager.scheduleRewardAlarm(context);
	}	
}
