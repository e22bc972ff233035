/*
 * Loads the song collection, preferring a local copy over the bundled file at the same
 * GameResources.jsonMapPath. The local copy is Base64-decoded before parsing, while the bundled
 * file is parsed as plain JSON. Nothing in this class writes the local copy, and songData stays
 * null until loadSongs runs.
 */
package com.selrotra.game.data.songs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.selrotra.GameResources;

public final class SongsLoader {
    private FileHandle internalFile;
    private FileHandle localFile;
    private Json json = new Json();
    private SongCollection songData;

    private String dataPath = GameResources.jsonMapPath;



    public SongsLoader(){
        json.setOutputType(JsonWriter.OutputType.json);
        internalFile = Gdx.files.internal(dataPath); // get the file.
        localFile = Gdx.files.local(dataPath); // get the file.
    }

    public final void loadSongs(){
        Gdx.app.log("DEBUG", "Loading songs data...");
        // The local file takes priority whenever it exists, so once it is present the bundled file
        // is never read.
        if(localFile != null && localFile.exists()){


            // the local copy is stored Base64 encoded
            String serializedData = localFile.readString();
            String data = Base64Coder.decodeString(serializedData);
            songData = json.fromJson(SongCollection.class, data);


        } else {
            // no local copy yet, fall back to the bundled file
            String data = internalFile.readString();
            songData = json.fromJson(SongCollection.class, data);
            Gdx.app.log("DEBUG", "File not found " + localFile.path());
        }
    }

    public final SongCollection getSongData() {
        return songData;
    }
}
