/*
 * Persists the grouped song collection, a Holder, as JSON at GameResources.exportedSongsPath
 * through the JsonDataStore base class, which hands the file text to normalLoad. save writes the
 * pretty-printed JSON, always passed through encodeString.
 */
package com.selrotra.game.data.grouping;

import com.badlogic.gdx.Gdx;
import com.selrotra.GameResources;
import com.selrotra.storage.JsonDataStore;

/**
 * Loads and saves the grouped songs data.
 */
public final class HolderStore extends JsonDataStore {

	/**
	 * Stays null until normalLoad runs, and save then writes nothing.
	 */
	private Holder holder;

	public HolderStore() {
		super(GameResources.exportedSongsPath);
	}

	/**
	 * @return all the groups of songs together.
	 * */
	public final Holder getHolder() {
		return holder;
	}

	@Override
	public final void normalLoad(String data) {
		holder = json.fromJson(Holder.class, data);
	}

	@Override
	public final void save() {

		Gdx.app.log("DEBUG", "Saving songs data...");
		if (holder == null) {
			Gdx.app.log("DEBUG", "Nothing to save.");
		} else {
			json.toJson(holder);
			Gdx.app.debug(getClass().getName(), json.prettyPrint(holder));
			file.writeString(encodeString(json.prettyPrint(holder)), false);
		}

	}
}
