/*
 * Seeds a saved best for the first classic song at medium difficulty, then walks the classic list.
 * The rows must show that best under the default difficulty, and tapping a row twice turns its
 * preview on and off against the list's own music. Moving the slider to Easy must hide the medium
 * best. Choosing the second row and pressing Play must start that song in classic mode.
 */
package com.solsara.tapthemusic2.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.model.Difficulty;
import com.selrotra.model.GameMode;
import com.solsara.tapthemusic2.GameActivity;

import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The classic list with its saved best, a row's preview on and off, the slider's difficulty, Play. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class ClassicSongListTest {

    @Test
    public void rowsPreviewSliderAndPlay() {
        // The preferences are written before launch so the list reads them when it loads; the keys
        // are for MEDIUM, the difficulty expected at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("tapthemusic2", Context.MODE_PRIVATE).edit()
                .putInt("SONG1ROCK_MAXSCORE_MEDIUM", 4321).putInt("SONG1ROCK_HITRATE_MEDIUM", 95).commit();
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(60);
        host.tap(240, 432);
        assertTrue(host.framesUntil("MODE_SELECTION", 300));
        host.frames(60);
        host.tap(190, 375);
        assertTrue(host.framesUntil("CLASSIC_MUSIC_SELECTION", 300));
        host.frames(30);
        String list = host.describe();
        assertTrue(list, list.contains("\"Rock Placeholder\"") && list.contains("\"Metal Placeholder\""));
        assertTrue(list, list.contains("\"4321\"") && list.contains("\"Difficulty: Medium\""));
        assertEquals(Difficulty.MEDIUM, BaseGame.instance.getDifficulty().getLevel());

        // The classic list is checked through LocalMusicSelection's fields, so the current screen
        // must be of that type.
        LocalMusicSelection screen = (LocalMusicSelection) BaseGame.instance.currentScreen;
        // The first tap on the row at (200,123) starts its preview and pauses the selection music;
        // a second tap on the same row reverses both.
        host.tap(200, 123);
        host.frames(60);
        assertTrue(screen.selected.getSong().name, screen.previewPlaying && screen.previewMusic.isPlaying());
        assertFalse(screen.selectionMusic.isPlaying());
        host.tap(200, 123);
        host.frames(30);
        assertFalse(screen.previewPlaying || screen.previewMusic.isPlaying());
        assertTrue(screen.selectionMusic.isPlaying());

        // The slider point at (95,684) sets Easy; 4321 was saved only for medium, so it must no
        // longer show.
        host.tap(95, 684);
        host.frames(30);
        assertEquals(Difficulty.EASY, BaseGame.instance.getDifficulty().getLevel());
        list = host.describe();
        assertTrue(list, list.contains("\"Difficulty: Easy\"") && !list.contains("\"4321\""));

        // The second row at (200,195) is selected, and (258,710) is Play.
        host.tap(200, 195);
        host.frames(40);
        host.tap(258, 710);
        assertTrue(host.framesUntil("GAME", 600));
        assertEquals(GameMode.CLASSIC, BaseGame.instance.getGameMode());
        assertEquals("SONG2TECHNO", GameSettings.currentSong.code);
    }
}
