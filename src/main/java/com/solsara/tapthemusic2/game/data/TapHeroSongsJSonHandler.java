/*
 * Loads song data through libGDX Json and keeps it in one shared instance. getTracks reads the
 * song list from BaseScreen.songsPath on first use and caches it in songList, getSongTrack reads
 * data/songs/<name>.json on each call, and decompress unpacks an LZMA file into a string. The save
 * methods build fixed sample structures and serialize them. clear drops songList, stageMap and the
 * static instance together, so the next getInstance builds a fresh handler.
 */
package com.solsara.tapthemusic2.game.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.compression.Lzma;
import com.selrotra.BaseScreen;
import com.selrotra.game.data.DataRecord;
import com.selrotra.game.data.NoteGroup;
import com.selrotra.game.data.NoteGroupList;
import com.selrotra.game.data.NoteInfo;
import com.selrotra.game.data.StringInfo;
import com.selrotra.game.data.grouping.Group2;
import com.selrotra.game.data.grouping.Holder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TapHeroSongsJSonHandler {
    private SongListData songList;
    public NoteGroupList stageMap;
    private static TapHeroSongsJSonHandler instance;

    /**
     * Any new handler replaces the static instance, so getInstance returns the most recently built
     * one.
     */
    public TapHeroSongsJSonHandler() {
        instance = this;
    }

    /**
     * Returns an empty string when the file is missing or decompression throws, because nothing is
     * appended to sb until Lzma.decompress finishes. Bytes become text through the platform
     * default charset.
     */
    public static String decompress(FileHandle packedFile) {
        String decompressedJsonFile = "";
        if (packedFile.exists()) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(2048);
            StringBuilder sb = new StringBuilder(4096);

            try {
                Lzma.decompress(packedFile.read(), outStream);
                sb.append(outStream.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            decompressedJsonFile = sb.toString();
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            Gdx.app.log("JSONHandler", "File not found " + packedFile.path());
        }

        return decompressedJsonFile;
    }


    public static TapHeroSongsJSonHandler getInstance() {
        if (instance == null)
            instance = new TapHeroSongsJSonHandler();
        return instance;
    }

    /**
     * The list object itself is emptied before the reference is dropped, so callers still holding
     * the list from getTracks also see it empty.
     */
    public void clear() {
        if (songList != null)
            songList.getSongs().clear();
        songList = null;
        stageMap = null;
        instance = null;
    }

    /**
     * For name "intro" this reads data/songs/intro.json from internal storage; no result is
     * cached.
     */
    public SongTrack getSongTrack(String name){
        String jsonData = Gdx.files.internal("data/songs/" + name + ".json").readString();
        return new Json().fromJson(SongTrack.class, jsonData);
    }

    /**
     * load runs whenever songList or its list is null, so this can still return null if the JSON
     * has no arrTracks key.
     */
    public ArrayList<SongData> getTracks() {
        if (songList == null || songList.getSongs() == null) {
            load();
        }
        return songList.getSongs();
    }

    public void load() {
        // Read as plain JSON; no decompress step happens here.
        String songsJson = Gdx.files.internal(BaseScreen.songsPath).readString();

        // Each call replaces songList with a new object, discarding any list returned earlier.
        songList = new Json().fromJson(SongListData.class, songsJson);
    }

    /**
     * Builds Holder, then Group2, then DataRecord with three StringInfo entries; the first gets
     * two notes, the second one, and the third none.
     */
    public void save() {
        Holder holder = new Holder();

        Group2 gp = new Group2();
        holder.getEntries().add(gp);

        DataRecord rec = new DataRecord();
        gp.getItems().add(rec);

        StringInfo si = new StringInfo();
        StringInfo si2 = new StringInfo();
        StringInfo si3 = new StringInfo();

        rec.getStringInfos().add(si);
        rec.getStringInfos().add(si2);
        rec.getStringInfos().add(si3);

        NoteInfo note = new NoteInfo();
        note.setDuration(0.1f);
        note.setTime(1f);
        note.setStar(true);
        note.setType("Some type");

        si.getArrNotes().add(note);

        note = new NoteInfo();
        note.setDuration(1.1f);
        note.setTime(1.3f);
        note.setStar(false);
        note.setType("other type");

        si.getArrNotes().add(note);

        note = new NoteInfo();
        note.setDuration(0.1f);
        note.setTime(0.3f);
        note.setStar(false);
        note.setType("more other type");

        si2.getArrNotes().add(note);


        new Json().toJson(holder, Holder.class);
    }

    /**
     * Replaces stageMap with six groups whose values hold names of groups added earlier, not
     * object references.
     */
    public void saveMapTest() {
        stageMap = new NoteGroupList();
        NoteGroup gp = new NoteGroup();
        gp.setName("1");
        stageMap.getGroups().add(gp);

        NoteGroup gp2 = new NoteGroup();
        gp2.setName("2");
        gp2.getValues().add(gp.getName());
        stageMap.getGroups().add(gp2);

        gp2 = new NoteGroup();
        gp2.setName("3");
        // get indexes by insertion order, so get(1) is group "2" and groups "3" and "4" both point
        // to "2".
        gp2.getValues().add(stageMap.getGroups().get(1).getName());
        stageMap.getGroups().add(gp2);


        gp2 = new NoteGroup();
        gp2.setName("4");
        gp2.getValues().add(stageMap.getGroups().get(1).getName());
        stageMap.getGroups().add(gp2);

        gp2 = new NoteGroup();
        gp2.setName("5");
        // Group "5" lists "3" and "4", taken from positions 2 and 3.
        gp2.getValues().add(stageMap.getGroups().get(2).getName());
        gp2.getValues().add(stageMap.getGroups().get(3).getName());
        stageMap.getGroups().add(gp2);

        gp2 = new NoteGroup();
        gp2.setName("4");
        // Position 4 is group "5", so this last group named "4" points to "5".
        gp2.getValues().add(stageMap.getGroups().get(4).getName());
        stageMap.getGroups().add(gp2);

        String map = new Json().toJson(stageMap, NoteGroupList.class);
        System.out.println(map);
    }
}
