package com.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad configuration cache, "database.db": the ads (ads_game, with each row's repeat counter) and
 * the start-up settings (games_on_load). AdConfigCache deletes and refills it on every load.
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {

	public AdDatabaseHelper(Context context) {
		super(context, "database.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No column is a key or unique, so rows sharing an id are all kept.
		db.execSQL("CREATE TABLE ads_game (id INTEGER, country TEXT, version TEXT, event TEXT, screen TEXT,"
				+ " ad_type TEXT, ad_tag TEXT, ad_location TEXT, priority INTEGER, repeat INTEGER,"
				+ " repeated INTEGER, isBackup INTEGER, backup_ad_id INTEGER)");
		db.execSQL("CREATE TABLE games_on_load (id INTEGER, country TEXT, version TEXT, new_version INTEGER,"
				+ " new_version_url TEXT, more_games_show_ad INTEGER, more_games_url TEXT,"
				+ " on_close_redirect INTEGER, on_close_url TEXT)");
	}

	/**
	 * The schema stays at version 1; no existing rows are migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
