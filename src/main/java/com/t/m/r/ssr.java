/*
 * A service, started on each alarm firing, that decides whether to post a reward notification and
 * then stops itself. onStartCommand runs the work in an AsyncTask. The task first takes a
 * ServerNotification from DeviceInfoProvider and falls back to local rules built from RewardConfig
 * when none comes back or its show flag is false. The local rules combine a daily hour window with
 * the reward and notification times that RewardManager keeps in the default SharedPreferences. A
 * posted notification opens either the app's launch activity, with extras, or a URL.
 */
package com.t.m.r;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.t.m.remote.ServerNotification;
import sdk.shared.notification.source.provider.DeviceInfoProvider;

public class ssr extends Service {
	
	/**
	 * Gives the anonymous AsyncTask below a direct reference to this service.
	 */
	ssr service = this;
	Thread _thisThread = null;
	
	@Override
	public void onCreate() {
		
	}
	
	@Override
	public void onDestroy() {
		
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		AsyncTask<Void, Void, Void> rewardTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return showRewardNotification();
			}

			@Override
			protected void onPostExecute(Void result) {
				// onPostExecute runs on the main thread once the work is done, whether or not
				// anything was posted.
				service.stopSelf();
				super.onPostExecute(result);
			}
			
			private Void showRewardNotification() {
				try {
					
					System.out.println("Service mrk executed");
					
					final Context context = service.getApplicationContext();

					boolean fromServer = true;
					NotificationData data = ssr.this.getNotificationDataFromServer(context);
					// Server data is used only when it exists and has show set. Otherwise the
					// local rules decide, and fromServer becomes false, which is passed to the app
					// in the launch extras.
					if (data == null || !data.show) {
						data = ssr.this.getNotificationData(context);
						fromServer = false;
					}
					
					if (data.show) {
						NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
						int icon = context.getApplicationInfo().icon;
						Intent launchIntent;
						if (!data.useUrl) {
							// getLaunchIntentForPackage returns null when the package has no
							// launcher activity. The extras are then skipped.
							launchIntent = service.getPackageManager().getLaunchIntentForPackage(RewardManager.getAppPackageName(context));
							if (launchIntent != null) {
								launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								launchIntent.putExtra("openfromreward", true);
								launchIntent.putExtra("rewardfromserver", fromServer);
							}
						} else {
							launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.url));
						}

						// With flags 0 and request code 0, an existing PendingIntent for an equal
						// intent is reused unchanged, and extras are not part of that equality, so
						// extras from an earlier notification can remain.
						PendingIntent pi = PendingIntent.getActivity(service.getApplicationContext(), 0, launchIntent, 0);
						Notification n = new Notification.Builder(context).setSmallIcon(icon).setTicker(data.ticker)
								.setWhen(System.currentTimeMillis()).setContentTitle(data.title).setContentText(data.text)
								.setContentIntent(pi).build();
						if (data.vibrate) {
							n.defaults |= Notification.DEFAULT_VIBRATE;	
						}
						if (data.sound) {
							n.defaults |= Notification.DEFAULT_SOUND;
						}
						// Assigning here replaces any flags the builder set, so only
						// FLAG_AUTO_CANCEL applies and a tap removes the notification.
						n.flags = Notification.FLAG_AUTO_CANCEL;					
						if (data.clearOnDismiss) {
							// Swiping the notification away then sends the same intent as tapping
							// it.
							n.deleteIntent = pi;
						}
						// The fixed id 2 means each new notification replaces the previous one.
						nm.notify(2, n);
					}
				} catch (Exception ex) {
					// Any failure, such as a null text reaching replace, is printed and nothing is
					// posted.
					System.out.println("Noti exception ");
					ex.printStackTrace();
				}
				
				return null;
			}
		};
		
		rewardTask.execute();
		
		// If the process is killed, START_STICKY makes the system restart the service with a null
		// intent. That is harmless here, because the intent is never read.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Returns null when the provider returns null. ticker is not copied and stays null.
	 */
	protected NotificationData getNotificationDataFromServer(Context context) {
		NotificationData data = null;
		ServerNotification sn = DeviceInfoProvider.getSnapshot(context);
		if (sn != null) {
			data = new NotificationData();
			data.show = sn.show;
			data.title = sn.title;
			data.text = sn.text;
			data.url = sn.url;
			data.sound = sn.sound;
			data.vibrate = sn.vibrate;
			data.useUrl = sn.useUrl;
			data.clearOnDismiss = sn.clearOnDismiss;
		}
		
		return data;
	}
	
	/**
	 * Applies the local rules and returns data with show false unless every check passes.
	 */
	protected NotificationData getNotificationData(Context context) {
		
		NotificationData data = new NotificationData();
		
		RewardConfig rc = RewardConfig.load(context);
		Time now = new Time();
		now.setToNow();
		
		Time dailyTimeMin = new Time();
		// The window runs from hourToShowFrom:00:00 to hourToShowTo:00:00 local time, today. If
		// From is not less than To, the window is empty and nothing is shown.
		dailyTimeMin.set(0, 0, rc.hourToShowFrom,now.monthDay, now.month, now.year);
		
		Time dailyTimeMax = new Time();
		dailyTimeMax.set(0, 0, rc.hourToShowTo, now.monthDay, now.month, now.year);
				
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor spe = sp.edit();
		
		// On the first run the notification time is set to the start of today's window.
		// daysSinceLastNotification then reads 0, so the one-day gap below blocks a notification
		// on that day.
		if(!sp.contains("LAST_REWARD_NOTI_SHOWED"))
		{				
			spe.putLong("LAST_REWARD_NOTI_SHOWED", dailyTimeMin.toMillis(false));
			spe.commit();			
		}
		
		// after and before are strict, so the exact start and end times fall outside the window.
		if(now.after(dailyTimeMin) && now.before(dailyTimeMax)){	
			if(RewardManager.isRewardAvailable(context)){
				long daysSinceLastReward = RewardManager.daysSinceLastReward(context);
				long DaysSinceLastRewardNotification = RewardManager.daysSinceLastNotification(context);
				// Example with daysRepeatingNotification 3, daysInactiveToShowNotification 7 and
				// doNotShowNotificationAfterDays 30. A reward 2 days ago with the last
				// notification 1 day ago shows. A reward 10 days ago needs the last notification
				// to be at least 7 days old. A reward 40 days ago never shows. If no reward was
				// ever taken, the day count runs from the epoch, so it exceeds any ordinary limit
				// and nothing shows.
				if(((daysSinceLastReward >= 1 && daysSinceLastReward <= rc.daysRepeatingNotification) || DaysSinceLastRewardNotification >= rc.daysInactiveToShowNotification) //show if the last reward was taken recently enough or the last notification is old enough
					&& DaysSinceLastRewardNotification >= 1 // dont show again within a day of the last notification
					&& daysSinceLastReward <= rc.doNotShowNotificationAfterDays //dont show when users haven't played for too many days
					)
				{
					final int reward = RewardManager.randomRewardAmount(context);
					
					data.ticker = rc.adPreview;
					data.title = rc.adTitle;
					data.text = rc.adBody;
					data.sound = rc.soundEnabled;
					data.vibrate = rc.vibrationEnabled;
					
					// Only {0} is filled here; unlike the popup, {1} is left as written.
					data.text = data.text.replace("{0}", String.valueOf(reward));
					data.show = true;
					data.clearOnDismiss = false;
					
					// Storing the window start instead of now lines the daily gap up with the
					// window. For example, shown at 15:00 with a window from 10:00, a full day has
					// passed from 10:00 the next day.
					spe.putLong("LAST_REWARD_NOTI_SHOWED", dailyTimeMin.toMillis(false));
					spe.commit();
				}
			}
			else
				data.show = false;
		} else {
			data.show = false;
		}
		
		return data;
	}
}
