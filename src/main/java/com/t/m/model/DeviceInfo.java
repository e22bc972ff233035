/*
 * Captures details of the device and app once, in the constructor: the advertising id, the SIM
 * country code, the package name and the version name. After construction only initData can
 * change, through its setter, and it starts as null.
 */
package com.t.m.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class DeviceInfo {
	private String packageName;
	private String versionName;
	private String simCountry;
	private String advertisingId;
	private InitData initData;
	
	public DeviceInfo(final Context context) {
		AdvertisingIdClient.Info adInfo = null;

		try {
			// If this call fails for any reason, the catch below stores the fixed text "noId".
			// That includes running on the main thread, where the Play services call throws.
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			advertisingId = adInfo.getId();
		} catch (Exception e) {
			advertisingId = "noId";
		}

		TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Read once here and not refreshed, so a SIM change after construction is not seen.
		simCountry = tel.getSimCountryIso();
		packageName = context.getApplicationContext().getPackageName();
		try {
			// If the package lookup fails, the trace is printed and versionName stays null.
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

	public final InitData getInitData() {
		return initData;
	}

	public final void setInitData(InitData initData) {
		this.initData = initData;
	}

	public final String getAdvertisingId() {
		return advertisingId;
	}	
}
