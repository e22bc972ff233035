/*
 * Holds one song's catalogue data and its per-difficulty progress (best stars, score and hits for
 * easy, medium, hard and legend), and converts it to and from JSON by hand through libGDX's
 * Json.Serializable. The set methods only ever raise a stored value, so repeated plays keep the
 * best result. Equality goes by code alone, which is what SongLibrary.updateSong relies on to find
 * the stored record to overwrite, while compareTo orders songs by name. The enum id is not
 * serialized directly: write stores its ordinal and read maps the ordinal back through
 * SongId.values().
 */
package com.selrotra.game.data.classicmode;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.selrotra.GameSettings;
import com.selrotra.model.Difficulty;
import com.selrotra.model.SongId;

/**
 * Class that stores the information of the song
 * 
 */
public class SongInfo implements Json.Serializable, Comparable<SongInfo> {

	/**
	 * Skipped by reflection-based serialization; read and write keep it in step with idOrdinal
	 * instead.
	 */
	public transient SongId id;
	public int idOrdinal;
	public String name;
	public String path;
	public String code;

	/**
	 * The key "lenght" is spelled the same way in read and write, so renaming it on one side alone
	 * stops saved data from loading.
	 */
	public float lenght = 0;
	public String genre;

	public int starsModeEasy = 0;
	public int starsModeMedium = 0;
	public int starsModeHard = 0;
	public int starsModeLegend = 0;

	public String style = "";

	public int scoreModeEasy = 0;
	public int scoreModeMedium = 0;
	public int scoreModeHard = 0;
	public int scoreModeLegend = 0;

	public int hitsModeEasy = 0;
	public int hitsModeMedium = 0;
	public int hitsModeHard = 0;
	public int hitsModeLegend = 0;

	public SongInfo() {
		
	}
	
	/**
	 * The code doubles as the display name here, and every progress counter starts at zero.
	 */
	public SongInfo(SongId id, String code, String path, float length) {
		this.id = id;
		idOrdinal = id.ordinal();
		this.name = code;
		this.path = path;
		this.code = code;
		this.lenght = length;
	}

	/**
	 * The single star and score values go to the easy mode only; the other modes keep their zero
	 * defaults.
	 */
	public SongInfo(SongId id, String name, String path, float length,
			int star, String style, int score, String code) {
		this.id = id;
		idOrdinal = id.ordinal();
		this.name = name;
		this.path = path;
		this.lenght = length;
		starsModeEasy = star;
		this.style = style;
		scoreModeEasy = score;
		this.code = code;
	}
	

	@Override
	public int compareTo(SongInfo other) {
		// Case-insensitive, so "apple" sorts before "Banana"; a null name on either side throws.
		return this.name.compareToIgnoreCase(other.name);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof SongInfo) {
			SongInfo cInfo = ((SongInfo) obj);
			// Only code is compared, so two records with different names or paths but the same
			// code are equal.
			return code.equals(cInfo.code);
		}
		return false;
	}

	/**
	 * @param dif
	 *            Level of difficulty
	 * @return The hit
	 * */
	public int getHits(Difficulty dif) {
		// -1 comes back only when dif matches none of the four cases.
		int hits = -1;
		switch (dif) {
		case EASY:
			hits = hitsModeEasy;
			break;
		case MEDIUM:
			hits = hitsModeMedium;
			break;
		case HARD:
			hits = hitsModeHard;
			break;
		case LEGEND:
			hits = hitsModeLegend;
			break;
		}
		return hits;
	}

	/**
	 * @return Number of stars won according to the mode of difficulty
	 * */
	public int getStarForDifficulty(Difficulty difficulty) {
		int result = 0;
		switch (difficulty) {
		case EASY:
			result = starsModeEasy;
			break;
		case MEDIUM:
			result = starsModeMedium;
			break;
		case HARD:
			result = starsModeHard;
			break;
		case LEGEND:
			result = starsModeLegend;
			break;
		// Any difficulty outside the four named ones falls back to the legend stars.
		default:
			result = starsModeLegend;
			break;
		}
		return result;
	}
	
	/**
	 * @return score total play
	 * */
	public int getTotalScore() {
		return scoreModeEasy + scoreModeHard + scoreModeMedium;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((id == null) ? 0 : id.hashCode());
		result = PRIME * result + ((code == null) ? 0 : code.hashCode());
		result = PRIME * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		// The ordinal indexes SongId.values(), so saved data depends on the enum's declaration
		// order: reordering SongId attaches stored progress to other songs, and an ordinal past
		// the end throws.
		idOrdinal = Integer.valueOf(jsonData.getString("id"));
		id = SongId.values()[idOrdinal];
		
		code = jsonData.getString("code");
		name = jsonData.getString("name");
		path = jsonData.getString("path");
		lenght = Float.valueOf(jsonData.getString("lenght"));
		genre = jsonData.getString("genre");

		// Every number is read as text and then parsed, so non-numeric text throws
		// NumberFormatException.
		starsModeEasy = Integer.valueOf(jsonData.getString("starsModeEasy"));
		starsModeMedium = Integer.valueOf(jsonData
				.getString("starsModeMedium"));
		starsModeHard = Integer.valueOf(jsonData.getString("starsModeHard"));
		starsModeLegend = Integer.valueOf(jsonData.getString("starsModeLegend"));
		style = jsonData.getString("style");
		scoreModeEasy = Integer.valueOf(jsonData.getString("scoreModeEasy"));
		scoreModeMedium = Integer
				.valueOf(jsonData.getString("scoreModeMedium"));
		scoreModeHard = Integer.valueOf(jsonData.getString("scoreModeHard"));
		scoreModeLegend = Integer.valueOf(jsonData.getString("scoreModeLegend"));
		hitsModeEasy = Integer.valueOf(jsonData.getString("hitsModeEasy"));
		hitsModeMedium = Integer.valueOf(jsonData.getString("hitsModeMedium"));
		hitsModeHard = Integer.valueOf(jsonData.getString("hitsModeHard"));
		hitsModeLegend = Integer.valueOf(jsonData.getString("hitsModeLegend"));
		
		
	}

	/**
	 * Established hits into a game according to difficulty mode
	 *  @param dif Level of difficulty
	 * @param hits
	 * */
	public void setHits(Difficulty dif, int hits) {
		switch (dif) {
		case EASY:
			// Keeps the larger of the stored and new hits: with 40 stored, setHits(EASY, 35)
			// leaves 40 and setHits(EASY, 52) stores 52.
			hitsModeEasy = hitsModeEasy >= hits ? hitsModeEasy : hits;
			break;
		case MEDIUM:
			hitsModeMedium = hitsModeMedium >= hits ? hitsModeMedium : hits;
			break;
		case HARD:
			hitsModeHard = hitsModeHard >= hits ? hitsModeHard : hits;
			break;
		case LEGEND:
			hitsModeLegend = hitsModeLegend >= hits ? hitsModeLegend : hits;
			break;
		}
	}

	/**
	 * @param dif
	 * @param score
	 *            Total Score to play
	 * */
	public void setScore(Difficulty dif, int score) {
		switch (dif) {
		case EASY:
			// Same keep-the-best rule as hits: a stored 1000 survives setScore(EASY, 800) but is
			// replaced by setScore(EASY, 1200).
			scoreModeEasy = scoreModeEasy >= score ? scoreModeEasy : score;
			break;
		case MEDIUM:
			scoreModeMedium = scoreModeMedium >= score ? scoreModeMedium
					: score;
			break;
		case HARD:
			scoreModeHard = scoreModeHard >= score ? scoreModeHard : score;
			break;
		case LEGEND:
			scoreModeLegend = scoreModeLegend >= score ? scoreModeLegend : score;
			break;
		}
	}

	/**
	 * @param dif Difficulty Mode
	 * @param accuracy
	 *  When the best score, put a star according to the accuracy of the player
	 * */
	public void setStars(Difficulty dif, float accuracy) {
		// Accuracy becomes a star tier first, and the tier, not the raw accuracy, is compared with
		// the stored best.
		int star = GameSettings.getStarTier(accuracy);
		switch (dif) {
		case EASY:
			starsModeEasy = starsModeEasy >= star ? starsModeEasy : star;
			break;
		case MEDIUM:
			starsModeMedium = starsModeMedium >= star ? starsModeMedium : star;
			break;
		case HARD:
			starsModeHard = starsModeHard >= star ? starsModeHard : star;
			break;
		case LEGEND:
			starsModeLegend = starsModeLegend >= star ? starsModeLegend : star;
			break;
		}
	}

	@Override
	public void write(Json json) {
		// Refreshes the ordinal from id so the written value matches the current enum even if
		// idOrdinal was stale; id must be set or this throws.
		idOrdinal = id.ordinal();
		
		// These key names must match the ones read looks up.
		json.writeValue("id", idOrdinal, int.class);
		json.writeValue("name", name);
		json.writeValue("code", code);
		json.writeValue("path", path);
		json.writeValue("lenght", lenght, float.class);
		json.writeValue("genre", genre, String.class );

		json.writeValue("starsModeEasy", starsModeEasy, int.class);
		json.writeValue("starsModeMedium", starsModeMedium, int.class);
		json.writeValue("starsModeHard", starsModeHard, int.class);
		json.writeValue("starsModeLegend", starsModeLegend, int.class);
		json.writeValue("style", style, String.class);
		json.writeValue("scoreModeEasy", scoreModeEasy, int.class);
		json.writeValue("scoreModeMedium", scoreModeMedium, int.class);
		json.writeValue("scoreModeHard", scoreModeHard, int.class);
		json.writeValue("scoreModeLegend", scoreModeLegend, int.class);
		json.writeValue("hitsModeEasy", hitsModeEasy, int.class);
		json.writeValue("hitsModeMedium", hitsModeMedium, int.class);
		json.writeValue("hitsModeHard", hitsModeHard, int.class);
		json.writeValue("hitsModeLegend", hitsModeLegend, int.class);
	}
}
