package adsdk.core.internal.net.server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.t.m.data.AdDataHolder;
import com.t.m.model.AdConfig;
import com.t.m.model.DeviceInfo;
import com.t.m.model.InitData;
import com.t.m.types.AdEvent;
import com.t.m.types.AdProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the publisher's server client. There is no server to ask: fetchAdData answers
 * serverAnswer, which is nothing unless a test sets one, and the install referrers it is given are
 * kept in installReferrers. The ad configuration, from the server or from the backup asset the app
 * ships, is JSON: "ads" holds the ads_game rows and "games_on_load" the start-up rows, each with the
 * columns of the app's cache as keys.
 */
public final class DeviceInfoProvider {

	/** The server's answer to fetchAdData, as JSON; null is no answer. */
	public static String serverAnswer;

	/**
	 * Install referrers reported, each as advertising id, country, package, version, source, medium,
	 * term, content, campaign.
	 */
	public static final List<String[]> installReferrers = new ArrayList<String[]>();

	private DeviceInfoProvider() {
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The ad configuration for the device, or null when the server gives none. */
	public static AdDataHolder fetchAdData(DeviceInfo device, Context context) throws JSONException {
		String answer = serverAnswer;
		return answer == null ? null : parseAdData(new JSONObject(answer));
	}

	/** The backup configuration shipped as the asset name, or null when there is none. */
	public static String readBackupConfig(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static AdDataHolder parseAdData(JSONObject json) throws JSONException {
		AdDataHolder data = new AdDataHolder();
		JSONArray ads = json.optJSONArray("ads");
		for (int i = 0; ads != null && i < ads.length(); i++) {
			JSONObject o = ads.getJSONObject(i);
			AdConfig ad = new AdConfig();
			ad.setId(o.getInt("id"));
			ad.setCountry(o.optString("country", "*"));
			// The cache stores the version pattern from the ad unit id.
			ad.setAdUnitId(o.optString("version", "*"));
			ad.setEvent(AdEvent.valueOf(o.getString("event")));
			ad.setScreen(o.optString("screen", "*"));
			ad.setAdType(AdProvider.valueOf(o.getString("ad_type")));
			ad.setAdTag(o.optString("ad_tag", ""));
			ad.setAdLocation(o.optString("ad_location", ""));
			ad.setPriority(o.optInt("priority"));
			ad.setRepeat(o.optInt("repeat", 1));
			ad.setIsBackup(o.optInt("isBackup"));
			ad.setBackupAdId(o.optInt("backup_ad_id"));
			data.getAdConfigList().add(ad);
		}
		JSONArray init = json.optJSONArray("games_on_load");
		for (int i = 0; init != null && i < init.length(); i++) {
			JSONObject o = init.getJSONObject(i);
			InitData row = new InitData();
			row.setId(o.getInt("id"));
			row.setCountry(o.optString("country", "*"));
			row.setVersion(o.optString("version", "*"));
			row.setNewVersionAvailable(o.optInt("new_version"));
			row.setNewVersionUrl(o.optString("new_version_url", ""));
			row.setMoreGamesShowAd(o.optInt("more_games_show_ad"));
			row.setMoreGamesUrl(o.optString("more_games_url", ""));
			row.setOnCloseRedirect(o.optInt("on_close_redirect"));
			row.setOnCloseUrl(o.optString("on_close_url", ""));
			data.getInitDataList().add(row);
		}
		return data;
	}

	public static void trackInstallReferrer(Context context, DeviceInfo device, String source, String medium,
			String term, String content, String campaign) {
		synchronized (installReferrers) {
			installReferrers.add(new String[] { device.getAdvertisingId(), device.getSimCountry(),
					device.getPackageName(), device.getVersionName(), source, medium, term, content, campaign });
		}
	}
}
