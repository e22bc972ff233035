/*
 * Keeps the player's lasting progress in libGDX preferences: best scores and hit rates per song
 * and difficulty, coins, and the defaults written on first start. Scores and hit rates live under
 * keys made of the upper-cased song code, a kind and a difficulty, and saveIfHigher never lowers a
 * stored value. initPreferences has to run before saveIfHigher, which writes through the
 * preferences object it assigns. checkAchievements reads nine fixed songs at each difficulty back
 * through savedStat and unlocks achievements on the shared game instance, while getMaxLevel sums
 * best scores over the track list from the JSON handler.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.Difficulty;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.model.PreferenceKey;
import com.selrotra.model.SettingKey;
import com.selrotra.model.StatKey;
import com.selrotra.ui.GameAssets;
import com.solsara.tapthemusic2.game.data.SongData;
import com.solsara.tapthemusic2.game.data.SongTrack;
import com.solsara.tapthemusic2.game.data.TapHeroSongsJSonHandler;

import java.util.ArrayList;

public final class ProgressManager extends GameSettings 
{
	public static enum Genre 
	{
		TECHNO,
		ROCK,
		METAL,
		CHRISTMAS,
	}
	
	public static enum NoteColor
	{
		RED,
		GREEN,
		BLUE,
		ORANGE,
		VIOLET,
	}
	
	public static enum Theme
	{
		DEFAULT,
		TECHNO,
		STYLE,
		FLAMES,
	}
	
	/**
	 * These are static, so a single song selection and session state is shared by every part of
	 * the game for the life of the process.
	 */
	public static SongTrack currentTrack;
	public static String currentSongCode;
	public static int selectedIndex = 0;
	public static boolean isSongSelected = false;
	public static int sessionLimit = 20;
	public static boolean isNewSession;
	public static String pendingSongCode = null;
	// The coins a rewarded video earns, and the price of a continue.
	public static final int COIN_REWARD = 5;
	
	/**
	 * The key is the upper-cased code, the kind and the difficulty's string form, so that string
	 * must match the EASY, MEDIUM and HARD suffixes used when writing.
	 */
	public static int getHitRate(Difficulty diff, String songCode)
	{
		return GameSettings.getInt(songCode.toUpperCase() + "_HITRATE_" + diff.toString());
	}
	
	/**
	 * saveDefaultHitRate indexes this by Difficulty ordinal, so entry i must belong to the
	 * difficulty whose ordinal is i.
	 */
	private static final String[] hitRateKeySuffixes = 
	{
		"_HITRATE_EASY",
		"_HITRATE_MEDIUM",
		"_HITRATE_HARD"
	};
	
	/**
	 * The entries line up with the easy, medium and hard scores of SongInfo in saveMaxScores.
	 */
	private static final String[] maxScoreKeySuffixes = 
	{
			"_MAXSCORE_EASY",
			"_MAXSCORE_MEDIUM",
			"_MAXSCORE_HARD"
	};
	
	/**
	 * Each difficulty is compared and saved on its own, so a run that only improves the hard score
	 * leaves the other two stored values unchanged.
	 */
	public static void saveMaxScores(SongInfo info)
	{
		saveIfHigher(info.code.toUpperCase()+maxScoreKeySuffixes[0], info.scoreModeEasy);
		saveIfHigher(info.code.toUpperCase()+maxScoreKeySuffixes[1], info.scoreModeMedium);
		saveIfHigher(info.code.toUpperCase()+maxScoreKeySuffixes[2], info.scoreModeHard);
	}
	
	/**
	 * Reads the stored value with a default of 0, writes the larger one and flushes at once;
	 * stored 1200 with new 900 keeps 1200, and a negative value on an unset key stores 0.
	 */
	private static void saveIfHigher(String key, int value) 
	{
		int actualValue = preferences.getInteger(key, 0);
		preferences.putInteger(key, value>actualValue ? value : actualValue);
		preferences.flush();
	}
	
	/**
	 * The suffix comes from diff.ordinal(), and hitRate is a static field rather than a parameter,
	 * so it must already hold the last result when this is called.
	 */
	public static void saveDefaultHitRate(String songCode, Difficulty diff)
	{
		// The last hit rate is saved as the new best for this song and difficulty only if it beats the
		// stored value.
		saveIfHigher(songCode.toUpperCase()+hitRateKeySuffixes[diff.ordinal()], hitRate);
	}
	
	/**
	 * Zero or less gives 0 stars, below 70 gives one, 70 up to below 90 gives two, and 90 or more
	 * gives three; 85.5 gives 2 and 90 gives 3.
	 */
	public static int starsFromHitRate(float hitRate)
	{
		return (hitRate > 0) ? (hitRate < 70 ? 1 : (hitRate < 90 ? 2 : 3)) : 0;  
	}
	
	public static int getMaxScore(Difficulty difficulty, String songCode)
	{
		return GameSettings.getInt(songCode.toUpperCase() + "_MAXSCORE_" + difficulty.toString());
	}
	
	public static void setCoins(int total)
	{
		GameSettings.save(StatKey.COINS, total);
	}
	
	/**
	 * The value saved for a per-song key: StatKey names read KIND_DIFFICULTY_CODE, while the scores
	 * and hit rates are written as CODE_KIND_DIFFICULTY.
	 */
	private static int savedStat(StatKey key)
	{
		// Expects exactly three underscore-separated parts: MAXSCORE_EASY_SONG1METAL splits into
		// MAXSCORE, EASY and SONG1METAL and is read as SONG1METAL_MAXSCORE_EASY, while fewer parts
		// would throw.
		String[] part = key.name().split("_");
		return GameSettings.getInt(part[2] + "_" + part[0] + "_" + part[1]);
	}
	
	/**
	 * Runs five independent checks over nine fixed songs, three each of metal, techno and rock.
	 * Each && chain stops at the first song that fails, and unlock is called on every run where a
	 * check passes, not only the first time.
	 */
	public static void checkAchievements() 
	{
		//Check if all songs are complete at easy level
		boolean allEasySongsCompleted =
			savedStat(StatKey.MAXSCORE_EASY_SONG1METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG2METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG3METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG1TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG2TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG3TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG1ROCK) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG2ROCK) > 0 &&
			savedStat(StatKey.MAXSCORE_EASY_SONG3ROCK) > 0;
			
		// Any best score above 0 counts as completed, so a stored easy score on all nine songs
		// unlocks this.
		if(allEasySongsCompleted)
		{
			BaseGame.instance.achievementsHandler.unlock(AchievementEvent.onEasySongsCompleted.name());
		}
		
		//Check if all songs are complete at normal level
		boolean allMediumSongsCompleted = 
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG1METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG2METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG3METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG1TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG2TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG3TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG1ROCK) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG2ROCK) > 0 &&
			savedStat(StatKey.MAXSCORE_MEDIUM_SONG3ROCK) > 0;
			
		if(allMediumSongsCompleted)
		{
			BaseGame.instance.achievementsHandler.unlock(AchievementEvent.onNormalSongsCompleted.name());
		}
		
		//Check if all songs are complete at hard level
		boolean allHardSongsCompleted =
			savedStat(StatKey.MAXSCORE_HARD_SONG1METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG2METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG3METAL) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG1TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG2TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG3TECHNO) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG1ROCK) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG2ROCK) > 0 &&
			savedStat(StatKey.MAXSCORE_HARD_SONG3ROCK) > 0;
		
		if(allHardSongsCompleted)
		{
			BaseGame.instance.achievementsHandler.unlock(AchievementEvent.onHardSongsCompleted.name());
		}
		
		// Needs a stored hit rate of at least 90 on all 27 song and difficulty pairs, since
		// starsFromHitRate returns 3 only from 90 up.
		boolean allSongsWithThreeStars = 
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG1METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG2METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG3METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG1METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG2METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG3METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG1METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG2METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG3METAL)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG1TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG2TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG3TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG1TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG2TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG3TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG1TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG2TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG3TECHNO)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG1ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG2ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_EASY_SONG3ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG1ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG2ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_MEDIUM_SONG3ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG1ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG2ROCK)) == 3 &&
			starsFromHitRate(savedStat(StatKey.HITRATE_HARD_SONG3ROCK)) == 3;
		
		if(allSongsWithThreeStars)
		{
			BaseGame.instance.achievementsHandler.unlock(AchievementEvent.onAllSongsWithThreeStarsCompleted.name());
		}
		
		// Stricter than the three-star check: each of the 27 stored hit rates must equal exactly
		// 100.
		boolean allSongsWithAllNotes = 
			savedStat(StatKey.HITRATE_EASY_SONG1METAL) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG2METAL) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG3METAL) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG1METAL) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG2METAL) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG3METAL) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG1METAL) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG2METAL) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG3METAL) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG1TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG2TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG3TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG1TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG2TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG3TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG1TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG2TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG3TECHNO) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG1ROCK) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG2ROCK) == 100 &&
			savedStat(StatKey.HITRATE_EASY_SONG3ROCK) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG1ROCK) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG2ROCK) == 100 &&
			savedStat(StatKey.HITRATE_MEDIUM_SONG3ROCK) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG1ROCK) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG2ROCK) == 100 &&
			savedStat(StatKey.HITRATE_HARD_SONG3ROCK) == 100;
		
		if(allSongsWithAllNotes)
		{
			BaseGame.instance.achievementsHandler.unlock(AchievementEvent.onAllSongsWithAllNotesCompleted.name());
		}
	}
	
	/**
	 * Fills in first-start defaults and loads the graphics quality and the sound and vibration
	 * flags into their static fields, so it must run before anything here that uses the
	 * preferences object.
	 */
	public static void initPreferences(String prefName)
	{
		// Get or create the preferences file
		preferences = Gdx.app.getPreferences(prefName);

		// Set graphics quality to to default value (HIGH) if none set yet.
		if (!preferences.contains(SettingKey.LOW_GRAPHICS.toString()))
		{
			// The default is saved as LOW_GRAPHICS false, so later starts take the else branch and
			// stay HIGH unless the setting changes.
			graphicsQuality = GraphicsQuality.HIGH; 
			save(SettingKey.LOW_GRAPHICS, false);
		}
		else if (getBoolean(SettingKey.LOW_GRAPHICS))
		{
			graphicsQuality = GraphicsQuality.LOW; 
		}
		else
		{
			graphicsQuality = GraphicsQuality.HIGH; 
		}

		// Set language to to default value if none set yet.
		if (!preferences.contains(PreferenceKey.LANGUAGE.toString()))
			saveString(PreferenceKey.LANGUAGE.toString(), "en");
		else
			getString(PreferenceKey.LANGUAGE.toString());

		// Set language changed by user flag to false if none set yet.
		if (!preferences.contains(SettingKey.IS_LANG_CHANGED_BY_USER.toString()))
			save(SettingKey.IS_LANG_CHANGED_BY_USER, false);
		else
			getBoolean(SettingKey.IS_LANG_CHANGED_BY_USER);

		// Set the difficulty to default value (MEDIUM) if none set yet.
		if (!preferences.contains("Difficulty")) 
		{
			String defaultDifficulty = Difficulty.MEDIUM.toString();
			// Written directly under the literal key Difficulty rather than through a SettingKey,
			// so any reader has to use the same string.
			preferences.putString("Difficulty", defaultDifficulty);
			preferences.flush();
		}

		// Set the maximum level reached to default value (1) if none set yet.
		if (!preferences.contains(StatKey.MAX_LEVEL_REACHED.toString()))
			save(StatKey.MAX_LEVEL_REACHED, 1);

		// Set the sensitivity to default value (5) if none set yet.
		if (!preferences.contains(StatKey.SENSITIVITY.toString()))
			save(StatKey.SENSITIVITY, 5);

		// Set sound enabled flag to true if none set yet.
		if (!preferences.contains(SettingKey.SOUND.toString())) 
		{
			save(SettingKey.SOUND, true);
			// Sound is applied both on first start and from the saved flag, so after this call the
			// runtime state matches the stored setting.
			setSoundEnabled(true);
		} 
		else 
		{
			setSoundEnabled(getBoolean(SettingKey.SOUND));
		}

		// Set the vibration enabled flag to true if not set yet.
		if (!preferences.contains(SettingKey.VIBRATE.toString())) 
		{
			save(SettingKey.VIBRATE, true);
			vibrationEnabled = true;
		} 
		else 
		{
			vibrationEnabled = getBoolean(SettingKey.VIBRATE);
		}

		// Set the rate pop-up counter to default value (3) if none set yet.
		if (!preferences.contains(StatKey.CHECK_RATE_POPUP.toString()))
			save(StatKey.CHECK_RATE_POPUP,3);

		// Read the difficulty setting.
		getString("Difficulty");
	}
	
	public static int getCoins() 
	{
		return GameSettings.getInt(StatKey.COINS.toString());
	}

	// Sum of the best scores of every track over all difficulties.
	@Override
	public int getMaxLevel() 
	{
		// Adds the easy, medium and hard best scores of each loaded track. Two tracks with bests
		// of 100, 0 and 50, and 30, 20 and 0, give 200, and an empty track list gives 0.
		ArrayList<SongData> tracks = TapHeroSongsJSonHandler.getInstance().getTracks();
		int maxScore = 0;
		int totalSongs = tracks.size();
		
		for(int i = 0; i < totalSongs; ++i)
		{
			// getMaxScore upper-cases the code again, so the keys match those written by
			// saveMaxScores.
			String code = tracks.get(i).code.toUpperCase();
			maxScore += getMaxScore(Difficulty.EASY, code);
			maxScore += getMaxScore(Difficulty.MEDIUM, code);
			maxScore += getMaxScore(Difficulty.HARD, code);
		}
		
		GameAssets services = BaseGame.instance.gameAssets;
		return maxScore;
	}
}
