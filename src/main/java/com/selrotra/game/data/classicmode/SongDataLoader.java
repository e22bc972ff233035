package com.selrotra.game.data.classicmode;

import com.badlogic.gdx.Gdx;
import com.selrotra.storage.JsonDataStore;

/**
 * Class that manages the data of the song
 */
public class SongDataLoader extends JsonDataStore {

	private SongLibrary songs;

	/**Constructor SongDataLoader
	 * @param file
	 * */
	public SongDataLoader(String file) {
		super(file);
		// This constructor always turns encryption on, and the two-argument one lets the caller
		// choose.
		useEncryption = true;
	}

	public SongDataLoader(String file, boolean useEncryptionParam) {
		super(file);
		useEncryption = useEncryptionParam;
	}

	@Override
	protected void defaultActionFileNotFound() {
		super.defaultActionFileNotFound();
		// With no file on disk, songs starts as an empty library, so getSongs does not return null
		// after that path.
		this.songs = new SongLibrary();
	}

	/**Get song library
	 * @return songs
	 * */
	public SongLibrary getSongs() {
		return songs;
	}

	@Override
	public void normalLoad(String data) {

		// Replaces the library that was held before, including one set with setSongs.
		songs = json.fromJson(
				SongLibrary.class,
				data);
	}

	/**Saves the information of the library songs
	 * 
	 * */
	@Override
	public void save() {
		Gdx.app.debug(this.getClass().getName(), "Saving songs data...");
		if (songs == null) {
			Gdx.app.debug(this.getClass().getName(), "Nothing to save.");
		} else {
			json.toJson(songs);
			Gdx.app.debug(this.getClass().getName(), json.prettyPrint(songs));
			if (useEncryption) {
				// The encryption choice must match the one used when the file is read back, or the
				// saved data won't load.
				file.writeString(encodeString(json.prettyPrint(songs)), false);
			} else {
				file.writeString(json.prettyPrint(songs), false);
			}
		}
	}

	/**
	 * @param songs Put songs to the library
	 * */
	public void setSongs(SongLibrary songs) {
		this.songs = songs;
	}

}
