/*
 * Before each test, writes a catalog export to local storage with two Classic-tagged entries and
 * one Career-tagged entry, then checks how SongManager splits them. syncSongs puts the Classic
 * entries in the classic library and saves classicsongs.json and careersongs.json separately. A
 * second manager that syncs again from those saved files adds nothing. A career update reaches the
 * career file only, and classic scores stay at zero.
 */
package com.selrotra.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.selrotra.game.data.classicmode.SongDataLoader;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.classicmode.SongLibrary;
import com.selrotra.model.SongId;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SongManager's classic and career part: the songs synced from the tagged groups of the catalog, kept in their own files. */
@RunWith(RobolectricTestRunner.class)
public class SongManagerTest {
    @Before public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Gdx.app is a proxy that answers every call with null; Gdx.files points local files at
        // the Robolectric application's storage.
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.class}, (proxy, method, args) -> null);
        Gdx.files = new DefaultAndroidFiles(context.getAssets(), (ContextWrapper) context, true);
        Gdx.files.local("data/exportedSongs.json").writeString("{\"entries\":[{\"tag\":\"Classic\"},{\"tag\":\"Classic\"},{\"tag\":\"Career\"}]}", false);
    }

    /**
     * Reads a library back through a fresh loader, so the asserts see what was written to disk and
     * not what the manager holds in memory.
     */
    static SongLibrary saved(String path) {
        SongDataLoader loader = new SongDataLoader(path);
        loader.load();
        return loader.getSongs();
    }

    @Test public void syncSongsKeepsEachLibraryInItsOwnFile() {
        SongManager manager = new SongManager();
        manager.syncSongs();
        assertEquals(2, manager.getClassicLibrary().getSongs().size);
        assertEquals(2, saved("data/classicsongs.json").getSongs().size);
        assertEquals(1, saved("data/careersongs.json").getSongs().size);
        // The exported entries hold only a tag, and the lookup by this code returns null.
        assertNull(manager.findSongByCode("SONG1ROCK"));

        // a second sync finds the groups' songs in the saved libraries and adds none
        manager = new SongManager();
        manager.syncSongs();
        assertEquals(2, manager.getClassicLibrary().getSongs().size);
        assertEquals(2, saved("data/classicsongs.json").getSongs().size);
        assertEquals(1, saved("data/careersongs.json").getSongs().size);
    }

    @Test public void careerSongUpdateIsSavedInTheCareerLibrary() {
        SongLibrary career = new SongLibrary();
        career.addSong(new SongInfo(SongId.SONG1ROCK, "SONG1ROCK", "data/sounds/SONG1ROCK.mp3", 120));
        SongDataLoader careerLoader = new SongDataLoader("data/careersongs.json");
        careerLoader.setSongs(career);
        // Saves one career song before any manager exists, so syncSongs meets a career library
        // that already holds it and adds the Career entry beside it, giving the two songs counted
        // below.
        careerLoader.save();

        SongManager manager = new SongManager();
        manager.syncSongs();
        // The 2 and 700 passed here come back below as the song's easy stars and easy score, in
        // the first entry of the career file.
        manager.updateCareerSong(new SongInfo(SongId.SONG1ROCK, "SONG1ROCK", "data/sounds/SONG1ROCK.mp3", 120, 2, "", 700, "SONG1ROCK"));
        manager.saveAll();

        SongLibrary saved = saved("data/careersongs.json");
        assertEquals(2, saved.getSongs().size);
        assertEquals(700, saved.getSongs().get(0).scoreModeEasy);
        assertEquals(2, saved.getSongs().get(0).starsModeEasy);
        assertEquals(2, saved("data/classicsongs.json").getSongs().size);
        assertEquals(0, manager.getClassicLibrary().getSongs().get(0).scoreModeEasy);
    }
}
