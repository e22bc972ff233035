/*
 * Handles the Play Store install referrer broadcast by splitting its URL-decoded referrer into
 * key/value pairs. A background task then loads the ad config and passes the utm_source,
 * utm_medium, utm_term, utm_content and utm_campaign values to
 * DeviceInfoProvider.trackInstallReferrer. Other actions, an empty referrer or text that cannot be
 * decoded end handling without any work.
 */
package com.telredex.ads;

import adsdk.core.internal.net.server.DeviceInfoProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class InstallReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Any exception while reading the extras ends handling before parsing starts.
		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				extras.containsKey(null);
			}
		} catch (Exception e) {
			return;
		}
		final Map<String, String> params = new HashMap<String, String>();
		String action = intent.getAction();
		if (action.equals("com.android.vending.INSTALL_REFERRER")) {
			String referrer = intent.getStringExtra("referrer");
			if (referrer == null || referrer.length() == 0) {
				return;
			}
			String decodedReferrer = null;
			try {
				// If the first encoding name is rejected, decoding retries with UTF-8, and a
				// second failure drops the broadcast.
				decodedReferrer = URLDecoder.decode(referrer,
						"x-www-form-urlencoded");
			} catch (Exception e) {
				try {
					decodedReferrer = URLDecoder.decode(referrer, "UTF-8");
				} catch (Exception ex) {
					return;
				}
			}

			String[] pairs = decodedReferrer.split("&");
			for (String p : pairs) {
				// Only the text between the first and second '=' is kept, so "k=a=b" stores "a"; a
				// repeated key keeps its last value.
				String[] vals = p.split("=");
				// Pairs without a value are skipped
				if (vals.length > 1) {
					params.put(vals[0], vals[1]);
				}
			}
			try {
				AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected final Void doInBackground(Void... urls) {
						// loadConfig runs first so instance.deviceInfo exists for the tracking
						// call. Keys absent from the referrer are passed as null.
						AdConfigCache.loadConfig(context);
						DeviceInfoProvider.trackInstallReferrer(context,
								AdConfigCache.instance.deviceInfo,
								params.get("utm_source"),
								params.get("utm_medium"),
								params.get("utm_term"),
								params.get("utm_content"),
								params.get("utm_campaign"));
						return null;
					}

					@Override
					protected final void onPostExecute(Void unused) {
						super.onPostExecute(unused);
					}

				};
				asyncTask.execute();
			} catch (Exception e) {
			}
		}
	}
}
