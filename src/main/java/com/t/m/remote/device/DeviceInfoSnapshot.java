/*
 * Captures the advertising id, the SIM country code, the package name and the version name once,
 * in the constructor, as DeviceInfo does but without an InitData field. Every field is read-only
 * after construction.
 */
package com.t.m.remote.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class DeviceInfoSnapshot {
	private String packageName;
	private String versionName;
	private String simCountry;
	private String advertisingId;
	
	public DeviceInfoSnapshot(final Context context) {
		AdvertisingIdClient.Info adInfo = null;

		try {
			// Any failure, including calling this on the main thread, where it throws, stores the
			// fixed text "noId".
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			advertisingId = adInfo.getId();
		} catch (Exception e) {
			advertisingId = "noId";
		}

		TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		simCountry = tel.getSimCountryIso();
		packageName = context.getApplicationContext().getPackageName();
		try {
			// If the lookup fails, the trace is printed and versionName stays null.
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public final String getPackageName() {
		return packageName;
	}

	public final String getSimCountry() {
		return simCountry;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final String getAdvertisingId() {
		return advertisingId;
	}	
}
