package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrotra.BaseGame;
import com.selrotra.game.Ball;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.GameMode;
import com.selrotra.model.SongId;
import com.solsara.tapthemusic2.screens.GameScreen;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Playing a song from the phone: the beats of an mp3 (a tone every half second from 0.5 s, after
 * half a second of silence) become notes, tapped as they cover their buttons; the pause menu's
 * Menu goes back to the local song list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class LocalSongTest {

    @Test
    public void beatsOfALocalMp3BecomeNotes() throws Exception {
        File mp3 = File.createTempFile("beats", ".mp3");
        mp3.deleteOnExit();
        // Copied to a file, since a phone song is played from a path.
        Files.copy(getClass().getResourceAsStream("beats.mp3"), mp3.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SongInfo song = new SongInfo();
        song.id = SongId.SELECTEDSONG;
        song.code = song.name = "beats";
        song.path = mp3.getAbsolutePath();

        // The test class serves as the player; its host and game are set here instead of by its
        // own test.
        GameplayTest player = new GameplayTest();
        player.host = Host.launch(GameActivity.class);
        assertTrue(player.host.framesUntil("MENU", 600));
        GameplayTest.start(song, GameMode.FROMPHONE);
        assertTrue(player.host.framesUntil("GAME", 600));
        player.game = (GameScreen) BaseGame.instance.currentScreen;
        // Above any note time, so the first note seen replaces it.
        float first = 99;
        // 200 frames for the beat notes to reach the board, keeping the earliest time.
        for (int i = 0; i < 200; i++) {
            player.frame();
            for (Ball ball : player.notes()) first = Math.min(first, ball.data.getTime());
        }
        // the first beat (the mp3 encoder put 0.1 s of silence before the song)
        assertEquals(0.6f, first, 0.02f);

        player.play(3f);
        // Beats at 0.6, 1.1, 1.6, 2.1 and 2.6 s come before 3 s, and five taps at 100 a Perfect
        // give at least 500.
        assertTrue(player.taps.toString(), player.game.getDisplayScore() >= 500);

        player.host.tap(433, 132);
        player.host.frames(30);
        GameplayTest.tapActor(player.host, player.game.overlay.menuButton);
        // For a phone song, the pause menu's Menu leads to the local list, not the classic one.
        assertTrue(player.host.framesUntil("LOCAL_MUSIC_SELECTION", 300));
    }
}
