package com.selrotra.game.data.classicmode;

import com.badlogic.gdx.utils.Array;

/**
 * Array of Songs and its information
 */
public class SongLibrary {
	/**
	 * Public and replaceable through setSongs, so callers may share this same Array.
	 */
	public Array<SongInfo> songs = new Array<SongInfo>();

	public void addSong(SongInfo songInfo) {
		songs.add(songInfo);
	}

	public Array<SongInfo> getSongs() {
		return songs;
	}

	/**
	 * @param genre song style
	 * @return songs of the entered style
	 * */
	public Array<SongInfo> getSongsByStyle(String genre) {
		Array<SongInfo> res = new Array<SongInfo>();
		for(SongInfo song : songs){
			// The == test matches a null style against a null genre, and equals covers equal
			// non-null strings.
			if(song.style == genre || (song.style != null && song.style.equals(genre))){
				res.add(song);
			}
		}
		
		return res;
	}

	public Array<SongInfo> getSongsList() {
		return songs;
	}

	public void setSongs(Array<SongInfo> songs) {
		this.songs = songs;
	}

	/**
	 * Updates the information of a song
	 * */
	public void updateSong(SongInfo info) {
		// Looks for an equal song (the same code), not only the very same object; if it is absent
		// the index is -1 and get fails.
		int id = songs.indexOf(info, false);
		SongInfo oldInfo = songs.get(id);
		// Only easy, medium and hard are copied, so legend hits, stars and score stay as they
		// were.
		oldInfo.hitsModeEasy = info.hitsModeEasy;
		oldInfo.hitsModeMedium = info.hitsModeMedium;
		oldInfo.hitsModeHard = info.hitsModeHard;

		oldInfo.starsModeEasy = info.starsModeEasy;
		oldInfo.starsModeMedium = info.starsModeMedium;
		oldInfo.starsModeHard = info.starsModeHard;

		oldInfo.scoreModeEasy = info.scoreModeEasy;
		oldInfo.scoreModeMedium = info.scoreModeMedium;
		oldInfo.scoreModeHard = info.scoreModeHard;
	}
}
