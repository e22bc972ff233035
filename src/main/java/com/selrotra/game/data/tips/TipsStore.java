/*
 * Loads and saves a list of Tip objects from the file at GameResources.shopPath. loadTips reads
 * the local copy if it exists and otherwise the bundled one, then parses it. saveTips writes only
 * to the local copy, so tips saved once are what later loads read. tips is null until loadTips
 * runs.
 */
package com.selrotra.game.data.tips;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.selrotra.GameResources;

import java.util.ArrayList;

public final class TipsStore {
    private FileHandle internalFile;
    private FileHandle localFile;
    private Json json = new Json();

    private String dataPath = GameResources.shopPath;


    private ArrayList<Tip> tips;

    public TipsStore(){
        json.setOutputType(JsonWriter.OutputType.json);
        internalFile = Gdx.files.internal(dataPath); // get the file.
        localFile = Gdx.files.local(dataPath); // get the file.
    }

    public final void loadTips(){
        Gdx.app.log("DEBUG", "Loading tips data...");
        String data = null;
        if(localFile != null && localFile.exists()) {
            data = localFile.readString();
        } else {
            // no local copy yet, fall back to the bundled file
            data = internalFile.readString();
            Gdx.app.debug(getClass().getName(), "Local File not found " + localFile.path());
        }

        // The list is parsed as a raw ArrayList and assigned to ArrayList<Tip>, an unchecked
        // assignment.
        tips = json.fromJson(ArrayList.class, data);
    }

    public final void saveTips(){
        Gdx.app.log("DEBUG", "Saving tips data...");
        // Calling saveTips before loadTips finds tips null and writes nothing.
        if (tips == null){
            Gdx.app.log("DEBUG", "Nothing to save.");
        } else {

            json.toJson(tips);
            Gdx.app.debug(getClass().getName(), json.prettyPrint(tips));
            // Overwrites rather than appends, because of the false argument, and always targets
            // the local file, never the bundled one.
            localFile.writeString(json.prettyPrint(tips), false);

        }
    }

    public final ArrayList<Tip> getTips() {
        return tips;
    }
}
