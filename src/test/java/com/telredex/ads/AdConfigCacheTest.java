/*
 * Checks how AdConfigCache picks one ad row for an event: by screen, country and version matches,
 * by priority with repeat counts, and through backup rows. It also covers the start-up row's
 * update dialog, closing, and closing every database cursor. The static helpers ad and config
 * build the server's JSON answer and are also used by AdActivityTest; each test sets that answer
 * on DeviceInfoProvider, loads, then queries getAdConfig, mostly through chosen.
 */
package com.telredex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adsdk.core.internal.net.server.DeviceInfoProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.t.m.types.AdEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdConfigCacheTest {

	/** An ads_game row as the publisher's server sends it. */
	static String ad(int id, String event, String screen, String country, String version, String type,
			String location, int priority, int repeat, int isBackup, int backup) {
		// Numbers go in unquoted and strings quoted, with no escaping, so callers pass plain
		// values only.
		return String.format("{\"id\":%d,\"event\":\"%s\",\"screen\":\"%s\",\"country\":\"%s\",\"version\":\"%s\","
				+ "\"ad_type\":\"%s\",\"ad_location\":\"%s\",\"priority\":%d,\"repeat\":%d,\"isBackup\":%d,"
				+ "\"backup_ad_id\":%d}", id, event, screen, country, version, type, location, priority, repeat,
				isBackup, backup);
	}

	static String ad(int id, String event, String screen, String country, String version) {
		// Defaults: AdMob banner, location "unit" plus the id, priority 1, repeat 1, not a backup,
		// backup id 0.
		return ad(id, event, screen, country, version, "admob_banner", "unit" + id, 1, 1, 0, 0);
	}

	/** The server's answer: the ad rows, and the start-up row's JSON fields (none: no row). */
	static String config(String startUp, String... ads) {
		// config(null) gives {"ads":[],"games_on_load":[]}; a non-null startUp becomes a single
		// row with id 1 and wildcard country and version, with its fields appended after those.
		return "{\"ads\":[" + String.join(",", ads) + "],\"games_on_load\":["
				+ (startUp == null ? "" : "{\"id\":1,\"country\":\"*\",\"version\":\"*\"," + startUp + "}") + "]}";
	}

	@Before
	public void setUp() {
		AdConfigCache.instance = null;
		AdConfigCache.listener = null;
		// Synchronous AsyncTask execution makes loadConfig return with the rows stored, so tests
		// query right after it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Returns the id of the chosen row and throws NullPointerException when no row matches, which
	 * is why the onExit case calls getAdConfig directly.
	 */
	private int chosen(AdEvent event, String screen, boolean repeat) {
		return AdConfigCache.getAdConfig(event, screen, repeat).getId();
	}

	@Test
	public void rowByScreenThenCountryThenVersion() {
		Context app = RuntimeEnvironment.getApplication();
		// SIM country "us"; the assertions show the app's version matching rows marked 1.0.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
		DeviceInfoProvider.serverAnswer = config("\"new_version\":0",
				ad(1, "askForBanner", "MainMenu", "*", "*"), ad(2, "askForBanner", "*", "us", "1.0"),
				ad(3, "askForBanner", "*", "*", "*"),
				ad(4, "win", "*", "*", "1.0"), ad(5, "win", "*", "us", "*"),
				ad(6, "lose", "*", "*", "*"), ad(7, "lose", "*", "us", "2.0"), ad(8, "lose", "*", "*", "1.0"),
				ad(9, "moreGames", "*", "fr", "*"), ad(10, "moreGames", "*", "*", "*"));
		AdConfigCache.loadConfig(app);

		// MainMenu has its own row 1; Help falls to row 2, matching both country and version,
		// ahead of the all-wildcard row 3; for win the country row 5 beats the version-only row 4;
		// for lose, row 7 fails on version 2.0, so row 8 beats wildcard row 6; for moreGames the
		// fr row 9 never matches, leaving 10; onExit has no row.
		assertEquals(1, chosen(AdEvent.askForBanner, "MainMenu", false));
		assertEquals(2, chosen(AdEvent.askForBanner, "Help", false));
		assertEquals(5, chosen(AdEvent.win, null, false));
		assertEquals(8, chosen(AdEvent.lose, null, false));
		assertEquals(10, chosen(AdEvent.moreGames, null, false));
		assertNull(AdConfigCache.getAdConfig(AdEvent.onExit, null, false));
	}

	@Test
	public void rowByPriorityAndRepeatCountsResetWhenAllAreUsed() {
		DeviceInfoProvider.serverAnswer = config(null,
				ad(20, "win", "*", "*", "*", "chartboost_interstitial", "a", 2, 1, 0, 0),
				ad(21, "win", "*", "*", "*", "chartboost_interstitial", "b", 1, 2, 0, 0),
				ad(22, "win", "*", "*", "*", "chartboost_interstitial", "c", 0, 5, 1, 0));
		AdConfigCache.loadConfig(RuntimeEnvironment.getApplication());

		// 21 (priority 1) comes before 20 (priority 2), backup row 22 is never chosen, and a
		// lookup without repeat uses up no count.
		assertEquals(21, chosen(AdEvent.win, null, false));
		// With repeat, 21 is taken twice (its repeat is 2), then 20 once; when every count is used
		// up they reset and the cycle starts again.
		int[] expected = { 21, 21, 20, 21, 21, 20 };
		for (int id : expected) {
			assertEquals(id, chosen(AdEvent.win, null, true));
		}
	}

	@Test
	public void newVersionDialogOpensTheUpdateAndFinishes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DeviceInfoProvider.serverAnswer = config(
				"\"new_version\":1,\"new_version_url\":\"market://details?id=new\"");
		// A start-up row with new_version 1 makes initialize show a dialog that can't be
		// cancelled; its positive button opens new_version_url and finishes the activity.
		AdConfigCache.initialize(activity, null);
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent update = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("market://details?id=new", update.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startsWithoutStartUpRowAndClosesBeforeAnyLoad() {
		// Closing before anything was loaded must not throw; without a start-up row, initialize
		// then shows no dialog and still stores the rows.
		AdConfigCache.close();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DeviceInfoProvider.serverAnswer = config(null, ad(1, "win", "*", "*", "*"));
		AdConfigCache.initialize(activity, null);
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, chosen(AdEvent.win, null, false));
	}

	@Test
	public void everyQueryClosesItsCursor() {
		// Errors CloseGuard already holds from earlier work; only the count after these lookups is
		// compared with it.
		int open = ShadowCloseGuard.getErrors().size();
		DeviceInfoProvider.serverAnswer = config(null,
				ad(1, "win", "*", "*", "*", "admob_banner", "a", 1, 1, 0, 2),
				ad(2, "win", "*", "*", "*", "admob_banner", "b", 1, 1, 1, 0));
		AdConfigCache.loadConfig(RuntimeEnvironment.getApplication());

		// a screen with no row of its own: all eight lookups run
		assertEquals(1, chosen(AdEvent.win, "MainMenu", true));
		// Row 1 names row 2 as its backup, so getBackupAd follows backup_ad_id to 2.
		assertEquals(2, AdConfigCache.getBackupAd(AdConfigCache.getAdConfig(AdEvent.win, null, false)).getId());
		AdConfigCache.close();
		// An unchanged count means CloseGuard reported no cursor or database left open.
		assertEquals(open, ShadowCloseGuard.getErrors().size());
	}
}
