/*
 * Covers the daily reward grant and the boot-time alarm. The first test grants the reward once
 * through a popup whose number must match the amount passed to the callback, and a second call on
 * the same day shows nothing and grants nothing. The second test delivers a boot broadcast and
 * checks the repeating alarm that comes after it, then fires it and expects ssr to be started.
 */
package com.t.m.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The two tests share no fields; each builds its own activity or reads the application context.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardManagerTest {

	@Test
	public void grantsOnceADayWithThePopup() {
		// A real set-up activity is needed as the host for the alert dialog.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> granted = new ArrayList<>();
		// Records each amount handed to the callback so the test can count grants and compare the
		// value.
		RewardManager.RewardCallback callback = new RewardManager.RewardCallback() {
			@Override
			public void onRewardGranted(int amount) {
				granted.add(amount);
			}
		};
		RewardManager.grantReward(activity, false, callback);
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Daily reward", shadowOf(popup).getTitle().toString());
		String body = ((TextView) popup.findViewById(android.R.id.message)).getText().toString();
		// The amount in the text must be a single digit from 1 to 5.
		assertTrue(body, body.matches("You got [1-5] coins!"));
		assertEquals("Ok", popup.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Removing every non-digit from the body, for example "You got 3 coins!" gives "3", so the
		// only grant must be exactly [3].
		assertEquals(Collections.singletonList(Integer.valueOf(body.replaceAll("\\D", ""))), granted);

		// The same day's second call must open no new dialog, keeping one in total, and must not
		// call the callback again.
		RewardManager.grantReward(activity, false, callback);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(1, granted.size());
	}

	@Test
	public void bootArmsTheAlarmThatStartsTheService() {
		Application app = RuntimeEnvironment.getApplication();
		// Only the boot broadcast is delivered; the alarm checked next must exist after it.
		new br().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// A wake-up alarm repeating every 1.5 hours: 3,600,000 ms × 3 / 2 = 5,400,000 ms.
		assertEquals(AlarmManager.INTERVAL_HOUR * 3 / 2, alarm.interval);

		// Firing the alarm sends its pending intent, and idling the main looper runs what it
		// posted. The next started service must then be ssr.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ssr.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
