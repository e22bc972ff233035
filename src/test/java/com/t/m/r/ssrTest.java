package com.t.m.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The rules of the reward notification, with the manifest's configuration: shown between 10 and 22
 * o'clock, when the reward is available, the last reward taken within 3 days or the last notification
 * at least 7 days ago, not twice a day, and not when the last reward is over 30 days old.
 * com.t.m.r is instrumented so that it reads Robolectric's clock, as android.text.format.Time does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.t.m.r")
public class ssrTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// AsyncTasks run inline, so the service's work is done once startCommand returns and the
		// looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Runs the service on day 100 at the hour, after the last reward and notification days before. */
	private Notification run(int hour, int daysSinceReward, int daysSinceNotification) {
		Calendar day = Calendar.getInstance();
		// Clearing drops milliseconds, so the times below fall on exact hours.
		day.clear();
		day.set(2024, Calendar.JUNE, 15, hour, 0, 0);
		// The package is instrumented, so the service reads this clock.
		SystemClock.setCurrentTimeMillis(day.getTimeInMillis());
		Calendar at = (Calendar) day.clone();
		at.add(Calendar.DAY_OF_MONTH, -daysSinceReward);
		Calendar noti = (Calendar) day.clone();
		noti.set(Calendar.HOUR_OF_DAY, 10);
		noti.add(Calendar.DAY_OF_MONTH, -daysSinceNotification);
		// One second before the same hour keeps a 0-day reward strictly in the past.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putLong("LAST_REWARD_TAKED", at.getTimeInMillis() - 1000)
				.putLong("LAST_REWARD_NOTI_SHOWED", noti.getTimeInMillis()).commit();
		Robolectric.buildService(ssr.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The reward notification is looked up by id 2. It is null when none was posted.
		return shadowOf(nm).getNotification(2);
	}

	@Test
	public void showsTheRewardAndOpensTheGame() {
		// Noon, reward taken 2 days ago, last notification yesterday: every rule allows it.
		Notification n = run(12, 2, 1);
		assertNotNull(n);
		assertEquals("Daily reward", n.extras.getString(Notification.EXTRA_TITLE));
		String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(text, text.matches("Come back and collect your [1-5] free coins"));
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_MAIN, tap.getAction());
		assertEquals(app.getPackageName(), tap.getComponent().getPackageName());
		assertTrue(tap.getBooleanExtra("openfromreward", false));
		// A default of true means a missing extra fails too. The extra must be present and false.
		assertFalse(tap.getBooleanExtra("rewardfromserver", true));
	}

	@Test
	public void notOutsideTheHours() {
		// 23 o'clock is past the 22 o'clock end.
		assertNull(run(23, 2, 1));
	}

	@Test
	public void notWhenTheRewardWasTakenToday() {
		assertNull(run(12, 0, 1));
	}

	@Test
	public void notTwiceADay() {
		// Last notification today at 10, two hours earlier.
		assertNull(run(12, 2, 0));
	}

	@Test
	public void afterTheRepeatingDaysOnlyWhenInactiveLongEnough() {
		// The reward is 5 days old, past the 3-day window, and the last notification only 2 days
		// ago, under 7.
		assertNull(run(12, 5, 2));
	}

	@Test
	public void whenInactiveLongEnough() {
		// A notification exactly 7 days ago is enough.
		assertNotNull(run(12, 10, 7));
	}

	@Test
	public void notAfterTheLastDays() {
		// 31 days is past the 30-day limit, however old the last notification.
		assertNull(run(12, 31, 10));
	}
}
