package sdk.shared.notification.source.provider;

import android.content.Context;

import com.t.m.remote.ServerNotification;

/**
 * Stand-in for the publisher's notification server client. There is no server to ask, so there is
 * never a notification from it.
 */
public final class DeviceInfoProvider {

	private DeviceInfoProvider() {
	}

	public static ServerNotification getSnapshot(Context context) {
		return null;
	}
}
