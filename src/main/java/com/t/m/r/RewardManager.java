/*
 * Grants at most one reward per day and keeps the repeating alarm that drives reward
 * notifications. The time of the last reward is kept in the default SharedPreferences under
 * LAST_REWARD_TAKED, and the time of the last notification under LAST_REWARD_NOTI_SHOWED. ssr
 * reads both keys as well. grantReward first re-arms the alarm, then checks whether a reward is
 * available. If so, it records the time, picks an amount and shows a dialog before calling back.
 */
package com.t.m.r;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class RewardManager {
	private static RewardCallback callback;
	
	private static Random random = new Random();
	
	public static void grantReward(Activity activity,final boolean fromServerNotification,final RewardCallback callback) {
		RewardManager.callback = callback;
		
		final Context context = activity.getApplicationContext();
		RewardManager.scheduleRewardAlarm(context);
		
		if(RewardManager.isRewardAvailable(context)){
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor spe = sp.edit();
			// The time is stored before the dialog and the callback, so a second call on the same
			// day finds no reward, whatever happens afterwards.
			spe.putLong("LAST_REWARD_TAKED", System.currentTimeMillis());			
			spe.commit();
			
			final int reward = RewardManager.randomRewardAmount(context);
			
			final RewardConfig rc = RewardConfig.load(context);
			
			String adMessage = rc.popupBody;
			// {0} becomes the amount and {1} the currency name. popupBody must not be null, or
			// replace throws.
			adMessage = adMessage.replace("{0}", String.valueOf(reward));
			adMessage = adMessage.replace("{1}", rc.currencyName);			
			new AlertDialog.Builder(activity).setTitle(rc.popupTitle).setMessage(adMessage)
					.setPositiveButton(rc.popupButtonText, null).show();
			// Runs right after show returns, not when the user presses the button, which has no
			// listener.
			callback.onRewardGranted(reward);
		}
	}	
		
	/**
	 * True when no reward has ever been taken, or when at least one whole day, 24 hours rounded
	 * down, has passed since the last one.
	 */
	public static boolean isRewardAvailable(final Context context){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		if(sp.contains("LAST_REWARD_TAKED")){
			if(RewardManager.daysSinceLastReward(context) >= 1)
				return true;
			else
				return false;
		} else
			return true;
	}
	
	public static long daysSinceLastReward(final Context context){		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as 0, which gives the days since the epoch. A clock moved backwards
		// gives a negative count.
		long millisSinceLastReward = System.currentTimeMillis() - sp.getLong("LAST_REWARD_TAKED", 0);		
		long daysSinceLastReward = TimeUnit.MILLISECONDS.toDays(millisSinceLastReward);
		
		return daysSinceLastReward;
	}
	
	public static long daysSinceLastNotification(final Context context){		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Follows the same rules as daysSinceLastReward, but for the last notification time.
		long millisSinceLastNotification = System.currentTimeMillis() - sp.getLong("LAST_REWARD_NOTI_SHOWED", 0);		
		long daysSinceLastNotification =TimeUnit.MILLISECONDS.toDays(millisSinceLastNotification);
		
		return daysSinceLastNotification;
	}
	
	public static int randomRewardAmount(final Context context){
		RewardConfig rc = RewardConfig.load(context);
		int min = rc.minReward;
		int max = rc.maxReward;
		// Example: with min 10, max 20 and nextDouble 0.46, round(4.6) is 5, so the result is 15.
		// The values 10 and 20 come up about half as often as the values between them, because
		// rounding gives them half-width ranges.
		long nextRand = Math.round(random.nextDouble() * (max - min));
		return (int)nextRand + min;
	}
	
	public static void scheduleRewardAlarm(Context context) {		
		Intent notificationIntent = new Intent(context, rrn.class);
		
		// Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent, so each call replaces
		// the earlier alarm instead of adding another.
		PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar cal = Calendar.getInstance();
		// The first firing comes about a minute from now, and later firings come at an inexact
		// interval.
		cal.add(Calendar.MINUTE, 1);
		// repeats every hour and a half
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() , AlarmManager.INTERVAL_HOUR * 3 / 2,broadcast);
	}
	
	public static String getAppPackageName(final Context context){
		// Returns the empty string if getPackageName throws.
		String packageName = "";
		try{
			packageName = context.getPackageName();			
		}catch(Exception ex){
		}
		
		return packageName;
	}
	
	public static interface RewardCallback{
		void onRewardGranted(int amount);
	}
}
