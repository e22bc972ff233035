/*
 * Keeps three song libraries (classic, career and local), each read and written through its own
 * SongDataLoader. syncSongs must run before the classic or career lookups and updates: it loads
 * each library, filters the song catalog by the "Classic" or "Career" tag, and either builds the
 * library from the matching groups or adds only the groups whose code is not yet present, then
 * saves. Local songs are loaded separately and lazily. saveAll writes all three loaders back.
 */
package com.selrotra.game.data;

import com.badlogic.gdx.utils.Array;
import com.selrotra.game.data.classicmode.SongDataLoader;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.classicmode.SongLibrary;
import com.selrotra.game.data.grouping.Group2;
import com.selrotra.game.data.grouping.HolderStore;
import com.selrotra.game.data.grouping.TagFilter;
import com.selrotra.model.SongId;

import java.util.ArrayList;

/**
 * this class load and store the songs and their related data
 */
public final class SongManager {

    private HolderStore songCatalog;
    private SongLibrary classicLibrary;
    private SongLibrary careerLibrary;
    private SongLibrary localLibrary;

    private SongDataLoader classicLoader = new SongDataLoader("data/classicsongs.json");
    private SongDataLoader careerLoader = new SongDataLoader("data/careersongs.json");
    private SongDataLoader localLoader = new SongDataLoader("data/localsongs.json", false);

    /**
     * Every field is set to a fixed value rather than read from the group, so each call returns an
     * equivalent SongInfo with id GAMESONG, length 0 and a null code.
     */
    private static SongInfo createSongInfo(Group2 group){
        SongInfo songInfo = new SongInfo();
        songInfo.style = null;
        songInfo.name = null;
        songInfo.code = null;
        songInfo.lenght = 0;
        songInfo.id = SongId.GAMESONG;

        songInfo.path = "data/sounds/" + null + ".mp3";
        return songInfo;
    }


    /**
     * Linear search of the classic library that returns the first song whose code matches, or null
     * when none does. Equals is called on the given code, so stored songs may have a null code.
     */
    public final SongInfo findSongByCode(String code){
        // classicLibrary stays null until syncSongs assigns it, so calling this earlier throws a
        // NullPointerException.
        for (SongInfo songInfo : classicLibrary.getSongs()){
            if (code.equals(songInfo.code)){
                return songInfo;
            }
        }
        return null;
    }

    public final void syncSongs(){
        //CLASSIC SONGS

        classicLoader.load();
        classicLibrary = classicLoader.getSongs();
        ArrayList<Group2> groups;

        // The catalog is created and loaded here during the classic phase and then reused by the
        // career phase below, so the two phases must keep this order.
        songCatalog = new HolderStore();
        songCatalog.load();
        TagFilter filter = new TagFilter("Classic");
        groups = filter.filter(songCatalog.getHolder().getEntries());

        // A missing library, a missing song array or an empty one all lead to a full rebuild from
        // the filtered groups. An existing but empty library object is reused, and setSongs makes
        // sure the loader saves that same instance.
        if (classicLibrary == null ||  classicLibrary.getSongs() == null || classicLibrary.getSongs().size == 0){
            if (classicLibrary == null) {
                classicLibrary = new SongLibrary();
            }

            for (Group2 group : groups) {
                classicLibrary.addSong(createSongInfo(group));
            }
            classicLoader.setSongs(classicLibrary);
            classicLoader.save();

        } else {

            for (Group2 group : groups) {

                String song = createSongInfo(group).code;
                boolean songExists = false;
                for (SongInfo songInfo : classicLibrary.getSongs()) {

                    // Null-safe comparison: a null candidate code matches a stored song whose code
                    // is also null, so with codes null and stored null the group is treated as
                    // already present and nothing is added.
                    if (song == null ? songInfo.code == null : song.equals(songInfo.code)){
                        songExists = true;
                        break;
                    }

                }
                if (!songExists){
                    classicLibrary.addSong(createSongInfo(group));
                }
            }

            classicLoader.save();
        }

        //CAREER SONGS
        careerLoader.load();
        careerLibrary = careerLoader.getSongs();
        filter = new TagFilter("Career");
        groups = filter.filter(songCatalog.getHolder().getEntries());

        if (careerLibrary == null ||  careerLibrary.getSongs() == null || careerLibrary.getSongs().size == 0){

            // Unlike the classic phase, a new library is always created here, even when the loaded
            // one exists but is empty.
            careerLibrary = new SongLibrary();

            for (Group2 group : groups) {
                careerLibrary.addSong(createSongInfo(group));
            }
            careerLoader.setSongs(careerLibrary);
            careerLoader.save();

        } else {

            for (Group2 group : groups) {

                String song = createSongInfo(group).code;
                boolean songExists = false;
                for (SongInfo songInfo : careerLibrary.getSongs()) {

                    if (song == null ? songInfo.code == null : song.equals(songInfo.code)){
                        songExists = true;
                        break;
                    }

                }
                if (!songExists){
                    careerLibrary.addSong(createSongInfo(group));
                }
            }

            careerLoader.save();
        }

        // After syncing, the career library is the one its loader saves, apart from the classic one.
        careerLibrary = careerLoader.getSongs();


    }

    /**
     * Requires a prior syncSongs, because classicLibrary is null until then.
     */
    public final void updateClassicSong(SongInfo songInfo){
        classicLibrary.updateSong(songInfo);
    }

    /**
     * Ensures localLibrary is never null afterwards by creating an empty library and registering
     * it with the loader when loading gives none.
     */
    public final void loadLocalSongs(){
        localLoader.load();
        localLibrary = localLoader.getSongs();
        if (localLibrary == null){
            localLibrary = new SongLibrary();
            localLoader.setSongs(localLibrary);
        }

    }

    /**
     * Requires a prior syncSongs, because careerLibrary is null until then.
     */
    public final void updateCareerSong(SongInfo songInfo){
        careerLibrary.updateSong(songInfo);
    }

    public final SongLibrary getClassicLibrary() {
        return classicLibrary;
    }

    public final Array<SongInfo> getLocalSongs(){

        // Reloads when there is no library or it holds at most one song. For example, a library
        // with one song triggers loadLocalSongs, while one with two is returned as is.
        if (localLibrary == null || localLibrary.songs.size <= 1){
            loadLocalSongs();
        }

        return localLibrary.getSongs();
    }

    /**
     * Saves the classic, career and local loaders in that order, skipping any loader reference
     * that is null.
     */
    public final void saveAll(){
        if (classicLoader != null) {
            classicLoader.save();
        }
        if (careerLoader != null) {
            careerLoader.save();
        }
        if (localLoader != null) {
            localLoader.save();
        }
    }



}
