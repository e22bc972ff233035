/*
 * Runs AdActivity under Robolectric with a server answer built by AdConfigCacheTest's helpers,
 * then drives its ad events and the ad SDK classes. It checks what the activity does: the intents
 * it starts, the banners it keeps in its container, the callbacks HostActivity records and the
 * Gdx.app methods setUp records. Each test goes through start(), which sets the answer before
 * onCreate and idles the main looper, so the configuration load and the first-loading ad are
 * settled before any assertion.
 */
package com.telredex.ads;

import static com.telredex.ads.AdConfigCacheTest.ad;
import static com.telredex.ads.AdConfigCacheTest.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adsdk.core.internal.net.server.DeviceInfoProvider;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.chartboost.sdk.Chartboost;
import com.millennialmedia.android.MMAdView;
import com.t.m.types.AdEvent;
import com.t.m.types.AdProvider;
import com.tapjoy.TapjoyConnect;
import com.unity3d.ads.android.UnityAds;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

	/**
	 * The ad host with a plain view for the game, the app's callbacks recorded and, as GameActivity,
	 * the first-loading ad prepared once the configuration is loaded (after onCreate, as the load runs
	 * in the background there) and shown when its source is ready.
	 */
	public static class HostActivity extends AdActivity {
		/**
		 * Each app callback appends one string here in arrival order, so tests compare the whole
		 * sequence, with "loaded true" first.
		 */
		final List<String> calls = new ArrayList<String>();
		/**
		 * Stays null until the posted prepareAd runs, so sources that become ready earlier show
		 * nothing.
		 */
		AdProvider firstAd;

		@Override
		public View createBannerView() {
			return new View(this);
		}

		@Override
		protected void onPointsSpent() {
			calls.add("pointsSpent");
		}

		@Override
		public void onSourceReady(AdProvider adType) {
			// Both checks are needed: the prepared ad must be a Unity video, and only that
			// source's readiness shows it, while readiness of other sources is ignored.
			if (firstAd == AdProvider.unity_video && adType == AdProvider.unity_video) {
				showAdByEvent(AdEvent.afterFirstLoading);
			}
		}

		@Override
		public void onAdResult(String tag, boolean result) {
		}

		@Override
		public void onLoadFinished(boolean result) {
			calls.add("loaded " + result);
			// Posting instead of calling inline defers prepareAd to the next main-looper pass,
			// which start()'s idle() runs before it returns.
			new Handler(Looper.getMainLooper()).post(() -> firstAd = prepareAd(AdEvent.afterFirstLoading));
		}

		@Override
		public void onAdEvent(String evtName, boolean errorOccurred) {
			calls.add("video " + evtName + " skipped " + errorOccurred);
		}
	}

	/**
	 * Names of every method called on Gdx.app, in call order; the exit test expects exactly one,
	 * exit.
	 */
	private final List<String> gdxCalls = new ArrayList<String>();

	@Before
	public void setUp() {
		// Static fields outlive a single test, so both are cleared to force a fresh load for each
		// activity.
		AdConfigCache.instance = null;
		AdConfigCache.listener = null;
		// With a synchronous executor, AsyncTask background work runs on the calling thread, so
		// only the results it posts to the main thread wait for idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Resets the no-fill and skip flags that the banner and video tests switch on, so every
		// test starts with ads that fill and videos watched to the end.
		Chartboost.noFill = false;
		com.facebook.ads.c.noFill = false;
		MMAdView.noFill = false;
		UnityAds.skipVideos = false;
		// A dynamic proxy implements Application: each call is recorded by its method name and
		// returns null.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] { Application.class }, (proxy, method, args) -> {
					gdxCalls.add(method.getName());
					return null;
				});
	}

	private HostActivity start(String serverAnswer) {
		DeviceInfoProvider.serverAnswer = serverAnswer;
		// create() alone, with no start or resume, is enough because the load is started from
		// onCreate.
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
		idle();
		return activity;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitAdThenCloseUrlThenFinish() {
		HostActivity activity = start(config("\"on_close_redirect\":1,\"on_close_url\":\"https://example.com/bye\"",
				ad(1, "onExit", "*", "*", "*", "chartboost_interstitial", "exit", 1, 1, 0, 0)));
		assertEquals("loaded true", activity.calls.get(0));

		// Row 1 ties onExit to a Chartboost interstitial, and on_close_redirect 1 then makes the
		// activity open on_close_url with ACTION_VIEW, finish and call Gdx.app.exit.
		activity.showAdByEvent(AdEvent.onExit);
		idle();
		Intent redirect = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, redirect.getAction());
		assertEquals("https://example.com/bye", redirect.getDataString());
		assertTrue(activity.isFinishing());
		assertEquals(List.of("exit"), gdxCalls);
	}

	@Test
	public void moreGamesOpensTheUrlWhenNoAdIsShown() {
		HostActivity activity = start(config("\"more_games_show_ad\":0,\"more_games_url\":\"market://search?q=more\"",
				ad(2, "moreGames", "*", "*", "*", "chartboost_interstitial", "more", 1, 1, 0, 0)));
		// more_games_show_ad 0 means no ad: showAdByEvent returns null and more_games_url is
		// opened instead.
		assertNull(activity.showAdByEvent(AdEvent.moreGames));
		assertEquals("market://search?q=more", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void bannerFallsBackThroughTheBackupChainAndReplacesTheOthers() {
		// Row 3 (Millennial, MainMenu only) names 31 (Facebook) as its backup, and 31 names 32
		// (AdMob); rows 31 and 32 are marked as backups.
		HostActivity activity = start(config(null,
				ad(3, "askForBanner", "MainMenu", "*", "*", "mm_banner", "mm", 1, 1, 0, 31),
				ad(31, "askForBanner", "*", "*", "*", "facebook_banner", "fb", 1, 1, 1, 32),
				ad(32, "askForBanner", "*", "*", "*", "admob_banner", "admob", 1, 1, 1, 0)));
		MMAdView.noFill = true;
		com.facebook.ads.c.noFill = true;

		// With Millennial and Facebook set to no-fill, the request falls through both to AdMob;
		// the container then holds two children, and hiding banners removes the AdMob one, leaving
		// one.
		activity.showAdWithTag(AdEvent.askForBanner, "MainMenu", false);
		idle();
		assertNotNull(activity.admobBanner);
		assertSame(activity.bannerContainer, activity.admobBanner.getParent());
		assertNull(activity.facebookBanner);
		assertNull(activity.millennialBanner);
		assertEquals(2, activity.bannerContainer.getChildCount());

		activity.hideBanners();
		assertNull(activity.admobBanner);
		assertEquals(1, activity.bannerContainer.getChildCount());
	}

	@Test
	public void rewardedVideoReportsWhetherItWasWatchedToTheEnd() {
		// With no ad rows the video callbacks come straight from UnityAds, each reporting the zone
		// set before the show and the skip flag as errorOccurred.
		HostActivity activity = start(config(null));
		UnityAds.setZone("rewardedVideoZone");
		UnityAds.show();
		idle();
		UnityAds.skipVideos = true;
		UnityAds.show();
		idle();
		assertEquals(List.of("loaded true", "video rewardedVideoZone skipped false",
				"video rewardedVideoZone skipped true"), activity.calls);
	}

	@Test
	public void firstLoadingAdShownOnce() {
		HostActivity activity = start(config(null,
				ad(4, "afterFirstLoading", "*", "*", "*", "unity_video", "video", 1, 1, 0, 0)));
		// start() already showed the prepared video once, and this second request for the same
		// event adds no video callback.
		activity.showAdByEvent(AdEvent.afterFirstLoading);
		idle();
		assertEquals(List.of("loaded true", "video video skipped false"), activity.calls);
	}

	@Test
	public void earnedTapjoyPointsAreSpent() {
		HostActivity activity = start(config(null));
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(25);
		// Awarding points must end with onPointsSpent as the last recorded callback, whatever came
		// before it.
		assertEquals("pointsSpent", activity.calls.get(activity.calls.size() - 1));
	}
}
