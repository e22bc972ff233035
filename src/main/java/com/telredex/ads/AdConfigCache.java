/*
 * Loads ad settings on a background task, from the network or else a backup JSON string, writes
 * them into a fresh local SQLite database and serves ad picks from it. State is shared through the
 * static instance and listener. loadConfig builds the instance and sets loaded only when every
 * step succeeds. getAdConfig, getBackupAd and the repeat counters all read instance.database, so
 * they need a finished load first. Lookups try the device's SIM country and version name before
 * wildcard '*' rows, and getAdConfig rotates among equal matches using per-row repeat counters.
 * close drops the instance so the next load starts over.
 */
package com.telredex.ads;

import adsdk.core.internal.net.server.DeviceInfoProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.t.m.types.AdEvent;
import com.t.m.types.AdProvider;
import com.t.m.data.AdDataHolder;
import com.t.m.model.AdConfig;
import com.t.m.model.DeviceInfo;
import com.t.m.model.InitData;

import org.json.JSONObject;

import java.util.List;

public final class AdConfigCache {

	// Singleton
	protected static AdConfigCache instance;
	/**
	 * Receives onLoadFinished from this class and provider results from the ad listener classes;
	 * any of these can be null, and every use is guarded.
	 */
	protected static AdLoadListener listener;

	/**
	 * Assigned only in saveAds, so it stays null until a load reaches that step.
	 */
	private SQLiteDatabase database;
	/**
	 * Becomes true only at the end of a load that threw nothing; getAdConfig returns null while it
	 * is false.
	 */
	private boolean loaded;

	protected DeviceInfo deviceInfo;

	private AdConfigCache(final Context context) {
		this.deviceInfo = new DeviceInfo(context);
		this.loaded = false;
	}

	public static void initialize(final Context context,
			final AdLoadListener listener) {
		// The listener is stored before the task starts so loadConfig can report to it from the
		// background thread.
		AdConfigCache.listener = listener;
		AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected final Void doInBackground(Void... urls) {
				AdConfigCache.loadConfig(context);
				return null;
			}

			@Override
			protected final void onPostExecute(Void unused) {
				if (AdConfigCache.instance != null
						&& AdConfigCache.instance.deviceInfo.getInitData() != null) {
					if (AdConfigCache.instance.deviceInfo.getInitData()
							.getNewVersionAvailable() == 1) {
						// The context passed to initialize must be an Activity here, or this cast
						// throws ClassCastException.
						final Activity activity = (Activity) context;
						activity.runOnUiThread(new Runnable() {
							public void run() {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										activity);
								builder.setTitle("A new version is available!");
								builder.setMessage("Please download it!")
										.setPositiveButton(
												"Ok",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int id) {
														// User clicked OK button
														Intent browserIntent = new Intent(
																Intent.ACTION_VIEW,
																Uri.parse(AdConfigCache.instance.deviceInfo
																		.getInitData()
																		.getNewVersionUrl()));
														context.startActivity(browserIntent);
														activity.finish();
													}
												}).setCancelable(false);
								builder.create();
								builder.show();
							}
						});
					}
				}
				super.onPostExecute(unused);
			}
		};
		asyncTask.execute();
	}

	public static void close() {
		// A load still running may have no database yet; it then finds no instance and reports false.
		if (AdConfigCache.instance != null && AdConfigCache.instance.database != null) {
			AdConfigCache.instance.database.close();
		}
		AdConfigCache.instance = null;
	}

	protected static void loadConfig(Context context) {
		// Runs only when there is no instance or the last load failed; after a successful load
		// this is a no-op and the listener is not called again.
		if (AdConfigCache.instance == null || !AdConfigCache.instance.loaded) {

			try {
				// A new instance replaces any earlier failed one, discarding its device info and
				// database handle.
				AdConfigCache.instance = new AdConfigCache(context);

				String msg = DeviceInfoProvider.isNetworkAvailable(context) ? "Active internet connection"
						: "No internet connection";
				logMessage(msg);

				AdDataHolder adData = DeviceInfoProvider.fetchAdData(
						AdConfigCache.instance.deviceInfo, context);
				if (adData == null) {
					String json = DeviceInfoProvider.readBackupConfig(context,
							"getBackUpDataBaseAds");
					if (json != null) {
						adData = DeviceInfoProvider.parseAdData(new JSONObject(
								json));
						Log.d("Publisher SDK", "Data loaded from json");
					} else {
						Log.d("Publisher SDK", "No getBackUpDataBaseAds setted");
					}
				}
				// Rebuilds the database, so the queries below see only this load's rows.
				AdConfigCache.instance.saveAds(context, adData);

				// Four queries are tried in turn and the first non-empty one wins. With SIM
				// country "us" and version "1.2" they are (us, 1.2), (us, *), (*, 1.2) and then
				// (*, *).
				Cursor cursor = AdConfigCache.instance.database
						.rawQuery(
								"SELECT * FROM games_on_load WHERE country = ? AND version = ?",
								new String[] {
										AdConfigCache.instance.deviceInfo
												.getSimCountry(),
										AdConfigCache.instance.deviceInfo
												.getVersionName() });
				if (cursor.getCount() == 0) {
					cursor.close();
					cursor = AdConfigCache.instance.database
							.rawQuery(
									"SELECT * FROM games_on_load WHERE country = ? AND version = '*'",
									new String[] { AdConfigCache.instance.deviceInfo
											.getSimCountry() });
					if (cursor.getCount() == 0) {
						cursor.close();
						cursor = AdConfigCache.instance.database
								.rawQuery(
										"SELECT * FROM games_on_load WHERE country = '*' AND version = ?",
										new String[] {
												AdConfigCache.instance.deviceInfo
														.getVersionName() });
						if (cursor.getCount() == 0) {
							cursor.close();
							cursor = AdConfigCache.instance.database.rawQuery(
									"SELECT * FROM games_on_load WHERE country = '*' AND version = '*'",
									null);
						}
					}
				}
				// Only the first matching row is used; if even the wildcard query is empty,
				// setInitData is not called.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					InitData init = new InitData();
					AdConfigCache.instance.deviceInfo.setInitData(init);
					init.setCountry(cursor.getString(cursor
							.getColumnIndex("country")));
					init.setVersion(cursor.getString(cursor
							.getColumnIndex("version")));
					init.setNewVersionAvailable(cursor.getInt(cursor
							.getColumnIndex("new_version")));
					init.setNewVersionUrl(cursor.getString(cursor
							.getColumnIndex("new_version_url")));
					init.setMoreGamesShowAd(cursor.getInt(cursor
							.getColumnIndex("more_games_show_ad")));
					init.setMoreGamesUrl(cursor.getString(cursor
							.getColumnIndex("more_games_url")));
					init.setOnCloseRedirect(cursor.getInt(cursor
							.getColumnIndex("on_close_redirect")));
					init.setOnCloseUrl(cursor.getString(cursor
							.getColumnIndex("on_close_url")));
					logMessage(init.toString());
				}
				cursor.close();

				AdConfigCache.instance.loaded = true;
				logMessage("sdk loaded!");

			} catch (Exception e) {
				if (AdConfigCache.instance != null) {
					AdConfigCache.instance.loaded = false;
				}
			}

			// Called once per load attempt, with true only for a complete load, on the thread
			// running loadConfig.
			if (AdConfigCache.listener != null) {
				AdConfigCache.listener.onLoadFinished(AdConfigCache.instance != null
						&& AdConfigCache.instance.loaded);
			}
		}
	}

	/**
	 * Deletes the database file first so each load starts empty, then keeps the writable handle
	 * that every query method uses. Each ad row starts with a repeated count of 0.
	 */
	private void saveAds(final Context context, final AdDataHolder adData) {
		context.deleteDatabase("database.db");

		com.local.db.AdDatabaseHelper sqlHelper = new com.local.db.AdDatabaseHelper(context);
		SQLiteDatabase database = sqlHelper.getWritableDatabase();

		this.database = database;

		// Save Ads
		List<AdConfig> adConfigList = adData.getAdConfigList();
		for (AdConfig adConfig : adConfigList) {
			ContentValues values = new ContentValues();

			values.put("id", adConfig.getId());
			Log.d("THE_AD_ID", String.valueOf(adConfig.getId()));
			values.put("country", adConfig.getCountry());
			values.put("version", adConfig.getAdUnitId());
			values.put("event", adConfig.getEvent().toString());
			values.put("screen", adConfig.getScreen());
			values.put("ad_type", adConfig.getAdType().toString());
			values.put("ad_tag", adConfig.getAdTag());
			values.put("ad_location", adConfig.getAdLocation());
			values.put("priority", adConfig.getPriority());
			values.put("repeat", adConfig.getRepeat());
			values.put("repeated", 0);
			values.put("isBackup", adConfig.getIsBackup());
			values.put("backup_ad_id", adConfig.getBackupAdId());

			database.insert("ads_game", "null", values);
		}

		// Save InitData
		List<InitData> initDataList = adData.getInitDataList();
		for (InitData init : initDataList) {
			ContentValues values = new ContentValues();

			values.put("id", init.getId());
			Log.d("THE_INITDATA_ID", String.valueOf(init.getId()));
			values.put("country", init.getCountry());
			values.put("version", init.getVersion());
			values.put("new_version", init.getNewVersionAvailable());
			values.put("new_version_url", init.getNewVersionUrl());
			values.put("more_games_show_ad", init.getMoreGamesShowAd());
			values.put("more_games_url", init.getMoreGamesUrl());
			values.put("on_close_redirect", init.getOnCloseRedirect());
			values.put("on_close_url", init.getOnCloseUrl());

			database.insert("games_on_load", "null", values);
		}
	}

	/**
	 * Returns null when no load has finished or no row matches. A screen-specific search runs
	 * first; if it finds nothing, the same country and version fallbacks are repeated with screen
	 * '*'.
	 */
	public static AdConfig getAdConfig(final AdEvent event,
			final String screen, final boolean repeat) {

		logMessage("getAdConfig: event=" + event.toString() + ", screen=" + screen);

		AdConfig adConfig = null;

		if (AdConfigCache.instance != null && AdConfigCache.instance.loaded) {
			Cursor cursor = null;

			// A null screen skips this block and leaves the cursor null, so only the '*' screen
			// search below runs.
			if (screen != null && screen != "" && screen != "*") {
				cursor = queryAds(event.toString(),
						AdConfigCache.instance.deviceInfo.getSimCountry(),
						AdConfigCache.instance.deviceInfo.getVersionName(), screen);
				if (cursor.getCount() == 0) {
					cursor.close();
					cursor = queryAds(event.toString(),
							AdConfigCache.instance.deviceInfo.getSimCountry(), "*",
							screen);
					if (cursor.getCount() == 0) {
						cursor.close();
						cursor = queryAds(event.toString(), "*",
								AdConfigCache.instance.deviceInfo.getVersionName(),
								screen);
						if (cursor.getCount() == 0) {
							cursor.close();
							cursor = queryAds(event.toString(), "*", "*",
									screen);
						}
					}
				}
			}

			if (cursor == null || (cursor != null && cursor.getCount() == 0)) {
				if (cursor != null) cursor.close();
				cursor = queryAds(event.toString(),
						AdConfigCache.instance.deviceInfo.getSimCountry(),
						AdConfigCache.instance.deviceInfo.getVersionName(), "*");
				if (cursor.getCount() == 0) {
					cursor.close();
					cursor = queryAds(event.toString(),
							AdConfigCache.instance.deviceInfo.getSimCountry(), "*",
							"*");
					if (cursor.getCount() == 0) {
						cursor.close();
						cursor = queryAds(event.toString(), "*",
								AdConfigCache.instance.deviceInfo.getVersionName(),
								"*");
						if (cursor.getCount() == 0) {
							cursor.close();
							cursor = queryAds(event.toString(), "*", "*", "*");
						}
					}
				}
			}

			// Rows come back ordered by ascending priority, so the first row has the lowest
			// priority value.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				// This stored count is what is returned when no rotation happens, that is with one
				// row or repeat false; it is not incremented then.
				int repeated = cursor.getInt(cursor.getColumnIndex("repeated"));

				// Rotation walks the rows in priority order and takes the first whose count is
				// below its repeat limit, then increments that count. When the last row is also at
				// its limit, every count is reset and the first row is taken. Rows A (repeat 2)
				// and B (repeat 1) give A, A, B, then A again after the reset.
				if (cursor.getCount() > 1 && repeat) {
					boolean found = false;
					while (!found) {
						int adId = cursor.getInt(cursor.getColumnIndex("id"));
						repeated = cursor.getInt(cursor
								.getColumnIndex("repeated"));
						if (repeated >= cursor.getInt(cursor
								.getColumnIndex("repeat"))) {
							if (cursor.isLast()) {
								AdConfigCache.resetRepeated(cursor);
								cursor.moveToFirst();
								adId = cursor.getInt(cursor.getColumnIndex("id"));

								AdConfigCache.incrementRepeated(adId);
								// The cursor still holds the values read before the updates, so
								// the returned count is set by hand to match the database.
								repeated = 1;
								found = true;
							} else {
								cursor.moveToNext();
							}
						} else {
							AdConfigCache.incrementRepeated(adId);
							repeated = repeated + 1;
							found = true;
						}
					}
				}

				adConfig = new AdConfig();
				AdConfigCache.readAd(adConfig, cursor, repeated);
			}
			cursor.close();
		} else {
			logMessage("sdk not loaded");
		}

		return adConfig;
	}

	/**
	 * Excludes backup rows, so backup ads can be reached only through getBackupAd. Needs a loaded
	 * instance.
	 */
	private static Cursor queryAds(final String event, final String country,
			final String version, final String screen) {
		String[] fieldValues = new String[] { event, country, version, screen };

		String query = "SELECT * FROM ads_game WHERE isBackup = 0 AND event = ? AND country = ? AND version = ? AND screen = ? ";
		query += " ORDER BY priority ASC";

		return AdConfigCache.instance.database.rawQuery(query,
				fieldValues);
	}

	/**
	 * The enum columns must hold exact constant names, or valueOf throws IllegalArgumentException.
	 * The repeated count is passed in so the caller's updated value is used instead of the
	 * cursor's stale one.
	 */
	private static void readAd(final AdConfig adConfig, final Cursor cursor,
			int repeated) {
		adConfig.setId(cursor.getInt(cursor.getColumnIndex("id")));
		adConfig.setCountry(cursor.getString(cursor.getColumnIndex("country")));
		adConfig.setEvent(AdEvent.valueOf(cursor.getString(cursor
				.getColumnIndex("event"))));
		adConfig.setScreen(cursor.getString(cursor.getColumnIndex("screen")));
		adConfig.setAdType(AdProvider.valueOf(cursor.getString(cursor
				.getColumnIndex("ad_type"))));
		adConfig.setAdTag(cursor.getString(cursor.getColumnIndex("ad_tag")));
		adConfig.setAdLocation(cursor.getString(cursor
				.getColumnIndex("ad_location")));
		adConfig.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
		adConfig.setRepeat(cursor.getInt(cursor.getColumnIndex("repeat")));
		adConfig.setIsBackup(cursor.getInt(cursor.getColumnIndex("isBackup")));
		adConfig.setBackupAdId(cursor.getInt(cursor
				.getColumnIndex("backup_ad_id")));
		adConfig.setRepeated(repeated);

		logMessage(adConfig.toString());
	}

	/**
	 * Finds the backup row whose id equals the given ad's backupAdId. Any exception, including a
	 * null argument or no loaded cache, is caught and yields null.
	 */
	public static AdConfig getBackupAd(final AdConfig adConfig) {

		AdConfig backupAd = null;

		try {
			String[] args = new String[] {
					String.valueOf(adConfig.getBackupAdId()), "1" };
			Cursor cursor = AdConfigCache.instance.database.rawQuery(
					"SELECT * FROM ads_game WHERE id = ? AND isBackup = ?",
					args);

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				backupAd = new AdConfig();
				// Backup ads are returned with a repeated count of 0.
				AdConfigCache.readAd(backupAd, cursor, 0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return backupAd;
	}

	private static void incrementRepeated(final int ad_id)
	{
		// The id is formatted with %d, so only an integer enters the SQL text.
		String query = String.format("UPDATE %s SET %s = %s + 1 WHERE %s = %d", "ads_game", "repeated",
				"repeated", "id", ad_id);
		instance.database.execSQL(query);
	}

	private static void resetRepeated(final Cursor cursor)
	{
		// Rewinds the cursor itself and leaves it past the last row, which is why the caller moves
		// back to the first row afterwards.
		cursor.moveToFirst();
		do
		{
			String query = String.format("UPDATE %s SET %s = 0 WHERE %s = %d", "ads_game", "repeated", "id",
					cursor.getInt(cursor.getColumnIndex("id")));
			instance.database.execSQL(query);
		} while (cursor.moveToNext());
	}

	private static void logMessage(final String message)
	{
		if (AdConfigCache.listener != null) {
			AdLoadListener listener = AdConfigCache.listener;
			String text = message + "\n\n";
		}
	}
}
