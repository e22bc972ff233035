/*
 * Process-wide settings and session state held in static fields: screen size, timing, scoring
 * counts, volumes, flags, and the Preferences store used for persistence. The typed save methods
 * turn a SettingKey or StatKey into its string form and write through helpers that flush after
 * every put. The getters read a key if it is present; otherwise they write and return a default of
 * false, 0 or the empty string, so a first read also creates the entry. setSoundEnabled ties the
 * volume to the sound flag. preferences must be assigned before any save or get call.
 */
package com.selrotra;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.ColorIndex;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.model.SettingKey;
import com.selrotra.model.StatKey;
import com.selrotra.model.Theme;

public abstract class GameSettings {
	public static float starBonusShare =  1f / 60;
	public static boolean ready = false;
	private static int score;

	private static boolean soundEnabled;

	public static int hitRadius;

	public static float speed;
	public static int maxCombo;
	public static int hitRate;
	public static int perfectCount;
	public static int backgroundCount = 2;
	public static int greatCount;

	public static int goodCount;
	public static int badCount;
	public static GraphicsQuality graphicsQuality;
	public static int screenWidth;
	public static int screenHeight;

	public static int mediumStepsPerSecond = 4;
	public static int hardStepsPerSecond = 5;

	public static boolean vibrationEnabled;
	public static float scrollSpeed;
	public static float hudTopOffset;
	public static float[] laneX;
	public static Vector2[][] noteGrid;

	public static float volume = 1.0f;

	public static float maxVolume = 1;

	public static float musicVolume = 0.55f;
	public static float minVolume = 0;

	public static boolean hasRated;

	public static float delta;
	public static float playTime;
	public static Preferences preferences;
	public static SongInfo currentSong;

	public static boolean fullscreen;
	public static boolean calibrated;
	public static boolean hintShown = false;
	public static int easyStepsPerSecond = 2;

	public static float hitWindow = 0.06f;
	public static float starPowerShare = 0.05f;
	public static String levelKey;

	public static long vibrationDuration = 10;
	public static boolean volumeMuted = false;
	public static boolean debugEnabled = false;
	public static int missCount;
	/**
	 * Starts at 1.0, because volume is declared and initialized above this field.
	 */
	private static float savedVolume = volume;
	/**
	 * Tier 0 for zero or negative hit rate, 1 below 70, 2 below 90, otherwise 3; e.g. 80 gives 2.
	 */
	public static int getStarTier(float hitRate) {
		if (hitRate > 0) {
			return hitRate < 70 ? 1 : hitRate < 90 ? 2 : 3;
		} else {
			return 0;
		}

	}
	public static int themeCount = Theme.values().length;

	static {
		// makes sure the colour index enum is loaded
		ColorIndex.values();
	}

	public static boolean tutorialShown;

	public static void setScore(int score) {
		GameSettings.score = score;
	}

	public static String capitalize(String s) {
		// For example, "hARD" becomes "Hard". An empty string throws, because charAt(0) has no
		// character to read.
		return String.valueOf(s.charAt(0)).toUpperCase() + s.substring(1).toLowerCase();
	}

	public abstract int getMaxLevel();

	public static void save(SettingKey key, boolean value) {
		saveBoolean(key.toString(), value);
	}

	public static void save(StatKey key, int value) {
		saveInteger(key.toString(), value);
	}

	private static void saveInteger(String key, int value) {
		Preferences prefs = preferences;
		prefs.putInteger(key, value);
		// Flushing after each put writes every value to storage immediately, at the cost of one
		// write per call.
		prefs.flush();
	}

	public static void saveString(String key, String value) {
		Preferences prefs = preferences;
		prefs.putString(key, value);
		prefs.flush();
	}

	private static void saveBoolean(String key, boolean value) {
		Preferences prefs = preferences;
		prefs.putBoolean(key, value);
		prefs.flush();
	}

	public static void setSoundEnabled(boolean value) {
		soundEnabled = value;
		if (value) {
			// Enabling restores the volume held by the last disable, or 1.0 if sound was never
			// disabled. For example, with volume 0.7, disabling gives 0 and enabling gives 0.7
			// again.
			volume = savedVolume;
		} else {
			savedVolume = volume;
			volume = 0f;
		}
	}
	
	/**
	 * Devuelve si el sonido está activado o no.
	 */
	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	public static int getScore() {
		return score;
	}

	public static boolean getBoolean(SettingKey key) {
		boolean value = false;
		String k = key.toString();
		// A missing key is written as false and flushed, so the default is stored for later reads.
		if (preferences.contains(k)) {
			value = preferences.getBoolean(k);
		} else {
			saveBoolean(k, false);
		}

		return value;
	}

	public static int getInt(StatKey key) {
		return getInt(key.toString());
	}

	public static int getInt(String key) {
		int value = 0;
		// As with getBoolean, a missing key is stored as 0 before 0 is returned.
		if (preferences.contains(key)) {
			value = preferences.getInteger(key);
		} else {
			saveInteger(key, 0);
		}
		return value;
	}

	public static String getString(String key) {
		String value = "";
		if (preferences.contains(key)) {
			value = preferences.getString(key);
		} else {
			saveString(key, "");
		}
		return value;
	}
}
