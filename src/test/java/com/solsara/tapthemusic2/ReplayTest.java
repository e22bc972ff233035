package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.game.Ball;
import com.selrotra.game.NoteActor;
import com.selrotra.game.ShadowBall;
import com.selrotra.model.GameMode;
import com.solsara.tapthemusic2.screens.GameScreen;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The classic song played by taps (GameplayTest's player), its first hold note, then the
 * pause menu's Replay and the song played again to the level-won screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class ReplayTest {

    @Test
    public void replayFromThePauseMenuCountsTheComboAnew() throws Exception {
        // A GameplayTest instance is used only as a tap player. Its host and game fields must be
        // set before frame() or play().
        GameplayTest player = new GameplayTest();
        player.host = Host.launch(GameActivity.class);
        Host host = player.host;
        assertTrue(host.framesUntil("MENU", 600));
        GameplayTest.start(GameplayTest.classicSong(), GameMode.CLASSIC);
        assertTrue(host.framesUntil("GAME", 600));
        GameScreen game = (GameScreen) BaseGame.instance.currentScreen;
        player.game = game;
        // Music starts some frames after the GAME screen appears. Up to 400 frames are allowed.
        for (int i = 0; i < 400 && !BaseGame.instance.music.isPlaying(); i++) player.frame();
        assertTrue(BaseGame.instance.music.isPlaying());

        // the first hold note (6.6 s) comes in: its ghost, brought down to the screen's top, is on
        // the hold note's lane
        player.play(4.9f);
        // The ghost is private to ShadowBall and read by reflection. Renaming that field breaks
        // this test.
        Field ghostField = ShadowBall.class.getDeclaredField("ghost");
        ghostField.setAccessible(true);
        Ball ghost = null;
        // Up to 30 frames for a ShadowBall to enter the notes with its ghost set.
        for (int i = 0; i < 30 && ghost == null; i++) {
            player.frame();
            for (Ball ball : player.notes()) if (ball instanceof ShadowBall) ghost = (Ball) ghostField.get(ball);
        }
        assertNotNull(ghost);
        NoteActor lane = ghost.path;
        float x = ghost.getX() + ghost.getWidth() / 2;
        float y = ghost.getY() + ghost.getHeight() / 2;
        // The ghost's centre may be at most one ghost height above the top.
        assertTrue("ghost at " + y, y <= Host.HEIGHT + ghost.getHeight());
        // The lane is the line from target to position, so x follows from y. Example: target (240,
        // 100), position (300, 700) and y 400 give x = 240 + 60 × 300 / 600 = 270, within 1 px.
        assertEquals(lane.target.x + (lane.position.x - lane.target.x) * (y - lane.target.y) / (lane.position.y - lane.target.y), x, 1f);

        // the notes to 16.2 s tapped: a combo of more than 9
        player.play(16.5f);
        int combo = game.getCombo();
        // More than 9, so the later check of at most 9 shows this run's combo did not carry over.
        assertTrue("combo " + combo, combo > 9);

        // pause, Replay: the song again from its start, with no combo
        host.tap(433, 132);
        host.frames(30);
        GameplayTest.tapActor(host, game.overlay.replayButton);
        // The combo is cleared at once on Replay, before the music restarts.
        assertEquals(0, game.getCombo());
        for (int i = 0; i < 400 && !BaseGame.instance.music.isPlaying(); i++) player.frame();
        assertTrue(BaseGame.instance.music.isPlaying());

        // played to its end with the notes at 10.2 s and 16.8 s let pass: runs of 9 notes at most,
        // and the max combo is this play's
        player.handled.clear();
        // Letting the notes at 10.2 s and 16.8 s pass breaks the song into runs of at most 9
        // notes.
        player.play(99f, 10.2f, 16.8f);
        assertTrue(host.framesUntil("LEVELCOMPLETED", 300));
        // Above 0 shows the replay counted. At most 9 shows the first run's combo above 9 was not
        // kept.
        assertTrue("max combo " + GameSettings.maxCombo, GameSettings.maxCombo > 0 && GameSettings.maxCombo <= 9);
    }
}
