/*
 * Sets up a mounted external store with two tagged songs in the music folder and a third outside
 * it. It also saves a library whose single song has a path with no file behind it. The local list
 * must drop that song and offer a search, and the search must list and save the two songs. The
 * third is added through the file picker activity. Deleting the first row asks, removes it and
 * saves. The row left on top is then played in FROMPHONE mode.
 */
package com.solsara.tapthemusic2.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.model.GameMode;
import com.solsara.tapthemusic2.FileDialog;
import com.solsara.tapthemusic2.GameActivity;

import host.Host;
import host.ShadowGLES20;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A library whose file is gone offers a search, which adds the music folder's songs with their
 * tags and saves them; the picker's file is added; a delete asks, removes and saves; Play starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class LocalSongListTest {

    /**
     * Copies a test audio resource to folder/name and registers its title, genre and duration with
     * ShadowMediaMetadataRetriever, keyed by the file's path. The duration is 125000 ms, which the
     * list shows as "2:05".
     */
    private File song(File folder, String name, String resource, String title, String genre) throws Exception {
        File file = new File(folder, name);
        Files.copy(getClass().getResourceAsStream("/com/selrotra/o/a/" + resource), file.toPath());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_GENRE, genre);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        return file;
    }

    @Test
    public void searchPickDeleteAndPlay() throws Exception {
        // Marks external storage as mounted before the music folder is made and filled.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        song(music, "first.mp3", "tone.mp3", "First Tone", "Rock");
        song(music, "second.ogg", "tone.ogg", "Second Tone", "Jazz");
        // The picked file lies in the storage root, outside the music folder, so the search finds
        // 2 songs and this one arrives only through the picker.
        song(Environment.getExternalStorageDirectory(), "picked.ogg", "tone.ogg", "Picked Tone", "Pop");
        File library = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/localsongs.json");
        library.getParentFile().mkdirs();
        // One saved song record whose path has no file. The loop adds a stars, score and hits
        // field, each "0", for each of the four modes before the record and the list are closed.
        String gone = "{\"songs\":[{\"id\":\"0\",\"name\":\"Gone\",\"code\":\"Gone\",\"path\":\"/gone.mp3\",\"lenght\":\"90\",\"genre\":\"\",\"style\":\"\"";
        for (String mode : new String[] {"Easy", "Medium", "Hard", "Legend"}) {
            gone += ",\"starsMode" + mode + "\":\"0\",\"scoreMode" + mode + "\":\"0\",\"hitsMode" + mode + "\":\"0\"";
        }
        Files.write(library.toPath(), (gone + "}]}").getBytes(StandardCharsets.UTF_8));

        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(60);
        host.tap(240, 432);
        assertTrue(host.framesUntil("MODE_SELECTION", 300));
        host.frames(60);
        host.drag(400, 400, 100, 400);
        host.frames(60);
        host.tap(250, 400);
        assertTrue(host.framesUntil("LOCAL_MUSIC_SELECTION", 300));
        host.frames(40);
        String list = host.describe();
        // The saved song whose file is gone must not be listed, which leaves the empty state with
        // its search offer.
        assertTrue(list, list.contains("Seems you dont have any songs") && !list.contains("Gone"));

        // The search button at (153,297); 120 frames give the scan time to finish and write the
        // library.
        host.tap(153, 297);
        host.frames(120);
        list = host.describe();
        assertTrue(list, list.contains("\"Search complete: 2 songs found.\""));
        assertTrue(list, list.contains("\"First Tone\"") && list.contains("\"Second Tone\"") && list.contains("\"2:05\""));
        String saved = new String(Files.readAllBytes(library.toPath()), StandardCharsets.UTF_8);
        // The library file is rewritten with the found songs, their tags and file names, and
        // without the missing one.
        assertTrue(saved, saved.contains("Second Tone") && saved.contains("Jazz") && saved.contains("second.ogg") && !saved.contains("Gone"));
        // Closes the search-complete message so later taps reach the list.
        host.tap(240, 471);
        host.frames(30);

        // The shadow of the game activity records intents started for a result.
        ShadowActivity device = shadowOf(host.activity);
        // The tap at (322,25) must start the FileDialog activity for a result.
        host.tap(322, 25);
        host.frames(40);
        ShadowActivity.IntentForResult request = device.getNextStartedActivityForResult();
        assertEquals(FileDialog.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the very intent the game sent; its file list is the first child
        // of its content view, and the loop scans the adapter for picked.ogg.
        Activity picker = Robolectric.buildActivity(FileDialog.class, request.intent).setup().get();
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int position = 0;
        while (!"picked.ogg".equals(files.getAdapter().getItem(position))) position++;
        // Clicking the file must finish the picker, and its result intent is then handed back to
        // the game activity as RESULT_OK.
        files.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        device.receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        host.frames(30);
        list = host.describe();
        assertTrue(list, list.contains("\"Picked Tone\""));
        saved = new String(Files.readAllBytes(library.toPath()), StandardCharsets.UTF_8);
        // The picked song is saved with its tags as well as listed.
        assertTrue(saved, saved.contains("Picked Tone") && saved.contains("Pop"));

        // The delete control at (436,123) on the first row must ask for confirmation, naming the
        // song; (153,471) confirms.
        host.tap(436, 123);
        host.frames(40);
        list = host.describe();
        assertTrue(list, list.contains("Are you sure you want to remove \"First Tone\" ?"));
        host.tap(153, 471);
        host.frames(60);
        list = host.describe();
        assertFalse(list, list.contains("\"First Tone\""));
        saved = new String(Files.readAllBytes(library.toPath()), StandardCharsets.UTF_8);
        // The delete is saved: the removed song is gone from the file and the others stay.
        assertTrue(saved, !saved.contains("First Tone") && saved.contains("Second Tone"));

        // After the delete, the row at (200,123) must be the picked song, which Play at (258,710)
        // starts.
        host.tap(200, 123);
        host.frames(40);
        host.tap(258, 710);
        assertTrue(host.framesUntil("GAME", 600));
        assertEquals(GameMode.FROMPHONE, BaseGame.instance.getGameMode());
        assertEquals("Picked Tone", GameSettings.currentSong.name);
    }
}
