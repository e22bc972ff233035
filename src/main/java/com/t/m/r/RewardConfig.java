/*
 * Reads reward and notification settings from the app manifest's meta-data into one object with
 * public fields. load is the only way to create one, and it reads the meta-data again on every
 * call, because nothing is cached.
 */
package com.t.m.r;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class RewardConfig {

	public String adTitle;
	public String adBody;
	public String adPreview;
	public boolean vibrationEnabled;
	public boolean soundEnabled;
	public String currencyName;
	public int minReward;
	public int maxReward;
	public int hourToShowFrom;
	public int hourToShowTo;
	
	public String popupTitle;
	public String popupBody;
	public String popupButtonText;
	
	public int daysRepeatingNotification;
	public int daysInactiveToShowNotification;
	public int doNotShowNotificationAfterDays;
	
	/**
	 * Private, so every instance comes from load.
	 */
	private RewardConfig () {
		
	}
	
	public static RewardConfig load(Context context) {

		RewardConfig result = new RewardConfig();

		try {
			// ai.metaData is filled only because GET_META_DATA is passed. Each key read through
			// toString must exist, because a missing key returns null and the call throws, and
			// that exception leaves load uncaught.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			result.adPreview = (String) ai.metaData.get("adPreview");
			// The meta-data keys are spelled adTittle here and popupTittle below, so the manifest
			// entries must use exactly those spellings.
			result.adTitle = (String) ai.metaData.get("adTittle");
			result.adBody = (String) ai.metaData.get("adBody");
		
			// parseBoolean gives true only for the text "true" in any case; every other value
			// gives false.
			result.soundEnabled = Boolean.parseBoolean(ai.metaData.get("sound").toString());
			result.vibrationEnabled = Boolean.parseBoolean(ai.metaData.get("vibrate").toString());
			result.currencyName = (String) ai.metaData.get("currencyName");
			// toString lets the value be parsed whether the manifest stored it as a number or as
			// text. Text that is not a number throws NumberFormatException, which is not caught
			// here.
			result.maxReward = Integer.parseInt(ai.metaData.get("maxReward").toString());
			result.minReward = Integer.parseInt(ai.metaData.get("minReward").toString());
			
			// These are hours of the day on a 24-hour clock; ssr uses them to build a daily window
			// for showing notifications.
			result.hourToShowFrom = Integer.parseInt(ai.metaData.get("hourToShowFrom").toString());
			result.hourToShowTo = Integer.parseInt(ai.metaData.get("hourToShowTo").toString());
			
			result.popupTitle = (String)ai.metaData.get("popupTittle");
			result.popupBody = (String)ai.metaData.get("popupBody");
			result.popupButtonText = (String)ai.metaData.get("popupButtonText");
			
			result.daysRepeatingNotification = Integer.parseInt(ai.metaData.get("daysRepeatingRewardNotification").toString());
			result.daysInactiveToShowNotification = Integer.parseInt(ai.metaData.get("daysInactiveToShowRewardNotification").toString());
			result.doNotShowNotificationAfterDays = Integer.parseInt(ai.metaData.get("doNotShowRewardNotificationAfterDays").toString());	
		} catch (PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		
        return result;
	}
}
