/*
 * Writes a zero-byte library file where the local song list reads from, then opens that list from
 * the mode carousel. The list must come up with the no-songs message rather than fail.
 */
package com.solsara.tapthemusic2.game.screens;

import static org.junit.Assert.assertTrue;

import com.solsara.tapthemusic2.GameActivity;

import host.Host;
import host.ShadowGLES20;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A saved library file that holds no library opens the local list empty, offering a search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class EmptyLibraryFileTest {

    @Test
    public void anEmptyLibraryFileOpensAnEmptyListThatOffersASearch() throws Exception {
        // The path under the app's files dir that the local list uses for its saved songs.
        File library = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data/localsongs.json");
        library.getParentFile().mkdirs();
        Files.write(library.toPath(), new byte[0]);

        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(60);
        host.tap(240, 432);
        assertTrue(host.framesUntil("MODE_SELECTION", 300));
        host.frames(60);
        // Swiping left moves the carousel to its second page, where the tap at (250,400) opens the
        // local list.
        host.drag(400, 400, 100, 400);
        host.frames(60);
        host.tap(250, 400);
        assertTrue(host.framesUntil("LOCAL_MUSIC_SELECTION", 300));
        host.frames(40);
        String list = host.describe();
        assertTrue(list, list.contains("Seems you dont have any songs"));
    }
}
