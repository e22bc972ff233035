/*
 * JsonDataStore for a SongEntryList with encryption turned on. A missing file yields an empty
 * list, a found file is parsed into songsData, and save writes songsData back, encoded through
 * encodeString while useEncryption is set.
 */
package com.selrotra.game.data.songs;

import com.badlogic.gdx.Gdx;
import com.selrotra.storage.JsonDataStore;

public final class SongsFile extends JsonDataStore{
    private SongEntryList songsData;

    public SongsFile(String path) {
        super(path);
        // Set after super returns, so anything the superclass constructor does runs before
        // encryption is enabled.
        useEncryption = true;
    }

    public final SongEntryList getSongsData() {
        return songsData;
    }

    @Override
    public final void defaultActionFileNotFound() {
        songsData = new SongEntryList();
    }

    @Override
    public final void normalLoad(String data) {
        songsData = json.fromJson(SongEntryList.class, data);
    }

    @Override
    public final void save() {
        Gdx.app.debug(getClass().getName(), "Saving songs data...");
        // songsData stays null until one of the load callbacks runs, and in that case nothing is
        // written.
        if (songsData == null) {
            Gdx.app.log("DEBUG", "Nothing to save.");
        } else {

            json.toJson(songsData);
            Gdx.app.debug(getClass().getName(), json.prettyPrint(songsData));

            // The second argument false makes writeString overwrite the file instead of appending.
            if(useEncryption){

                file.writeString(encodeString(json.prettyPrint(songsData)), false);

            } else {
                file.writeString(json.prettyPrint(songsData), false);
            }

        }
    }
}
