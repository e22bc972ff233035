/*
 * Feeds InstallReferrerReceiver a Play install-referrer broadcast and checks that its URL-encoded
 * utm values are decoded and sent once through DeviceInfoProvider. The advertising id comes first,
 * with the package name and version among the fields. Static state is reset first, and AsyncTask
 * work runs synchronously so the send completes within onReceive.
 */
package com.telredex.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import adsdk.core.internal.net.server.DeviceInfoProvider;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

	@Test
	public void utmValuesGoToThePublisherWithTheDevice() {
		AdConfigCache.instance = null;
		AdConfigCache.listener = null;
		DeviceInfoProvider.serverAnswer = null;
		// Cleared so the size check counts only this receiver's send.
		DeviceInfoProvider.installReferrers.clear();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context app = RuntimeEnvironment.getApplication();

		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer",
				"utm_source%3Dgoogle%26utm_medium%3Dcpc%26utm_term%3Drhythm%26utm_campaign%3Dlaunch%26gclid");
		new InstallReferrerReceiver().onReceive(app, referrer);

		assertEquals(1, DeviceInfoProvider.installReferrers.size());
		String[] sent = DeviceInfoProvider.installReferrers.get(0);
		// Slot 0 holds the advertising id; slot 1 is not checked.
		assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), sent[0]);
		// Slots 2 to 8 hold package, version, source, medium and term, then null for a value the
		// referrer doesn't supply, then campaign.
		assertArrayEquals(new String[] { "com.solsara.tapthemusic2", "1.0", "google", "cpc", "rhythm", null,
				"launch" }, Arrays.copyOfRange(sent, 2, 9));
	}
}
