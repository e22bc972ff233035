/*
 * Writes a one-song local library (data/localsongs.json under the app's files dir), whose entry
 * points at a tone copied from test resources into a temp file. It then navigates from the menu
 * through mode selection into LOCAL_MUSIC_SELECTION and wins with 1200 at 85%. Finally it reads
 * the file back, expecting the medium score and stars to have been rewritten, and checks that Menu
 * returns to the local list.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.selrotra.BaseGame;
import com.selrotra.model.Difficulty;
import com.selrotra.model.SongId;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** A won song from the phone: its results go into the local library, and Menu goes back to the local list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class LocalLevelWonTest {

    @Test
    public void wonLocalSongIsSavedInTheLibrary() throws Exception {
        // Set before launch, so the game sees mounted external storage from the start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File tone = File.createTempFile("tone", ".ogg");
        tone.deleteOnExit();
        Files.copy(getClass().getResourceAsStream("/com/selrotra/o/a/tone.ogg"), tone.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // mkdirs creates the data folder the library file sits in.
        File library = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/localsongs.json");
        library.getParentFile().mkdirs();
        // The entry stays open here: the loop appends each mode's fields, and the write closes it
        // with "}]}".
        String song = "{\"songs\":[{\"id\":\"" + SongId.SELECTEDSONG.ordinal() + "\",\"name\":\"Tone\",\"code\":\"Tone\",\"path\":\"" + tone.getAbsolutePath()
                + "\",\"lenght\":\"2\",\"genre\":\"\",\"style\":\"\"";
        // Each of the four modes starts with zeroed stars, score and hits, written as quoted
        // strings.
        for (String mode : new String[] {"Easy", "Medium", "Hard", "Legend"}) {
            song += ",\"starsMode" + mode + "\":\"0\",\"scoreMode" + mode + "\":\"0\",\"hitsMode" + mode + "\":\"0\"";
        }
        Files.write(library.toPath(), (song + "}]}").getBytes(StandardCharsets.UTF_8));

        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        host.tap(240, 432);
        assertTrue(host.framesUntil("MODE_SELECTION", 300));
        host.frames(60);
        // Swipes the mode cards right to left, so the tap at 250,400 opens the local list.
        host.drag(400, 400, 100, 400);
        host.frames(60);
        host.tap(250, 400);
        assertTrue(host.framesUntil("LOCAL_MUSIC_SELECTION", 300));
        host.frames(40);
        LevelWonTest.win(host, 1200, 85);
        // Read right after the win, so the saved results are already on disk.
        String saved = new String(Files.readAllBytes(library.toPath()), StandardCharsets.UTF_8);
        assertEquals(Difficulty.MEDIUM, BaseGame.instance.getDifficulty().getLevel());
        // (?s) lets .* cross line breaks, \s* allows spacing after the colon, and \b rejects
        // longer numbers: "12000" fails, because a digit follows "1200".
        assertTrue(saved, saved.matches("(?s).*\"scoreModeMedium\":\\s*1200\\b.*") && saved.matches("(?s).*\"starsModeMedium\":\\s*2\\b.*"));
        LevelWonTest.buttons(host);
        // Menu from a local song must return to the local list, not the classic one.
        host.tap(162, 657);
        assertTrue(host.framesUntil("LOCAL_MUSIC_SELECTION", 300));
    }
}
