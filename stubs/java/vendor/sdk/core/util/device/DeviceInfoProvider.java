package vendor.sdk.core.util.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stand-in for the ad SDK's device helper: reads a value of the app's manifest meta-data. */
public final class DeviceInfoProvider {

	private DeviceInfoProvider() {
	}

	/** The meta-data value for key as a string, or null when it is not set. */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = ai.metaData == null ? null : ai.metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
