/*
 * Reads the bundled tips file at GameResources.tipsPath and parses it as a JSON list using libGDX
 * Json. The file handle is resolved once in the constructor, and loadTips does nothing when the
 * file is missing.
 */
package com.selrotra.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.selrotra.GameResources;

import java.util.ArrayList;

public final class TipsLoader {
    private FileHandle file;
    private Json json = new Json();

    private String dataPath = GameResources.tipsPath;



    public TipsLoader(){
        json.setOutputType(JsonWriter.OutputType.json);

        file = Gdx.files.internal(dataPath); // get the file.
    }

    public final void loadTips(){
        Gdx.app.log("DEBUG", "Loading tips data...");
        if(file != null && file.exists()){
            String data = file.readString();
            json.fromJson(ArrayList.class, data);
        }
    }


}
