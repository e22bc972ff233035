/*
 * Starts the classic song with ProgressManager's coins set to 5 and never taps, so health drains
 * until the Continue? prompt appears. Yes must take all 5 coins, restore health to exactly 1 and
 * resume the music from where it stopped. The test then replays from the pause menu, which
 * restarts the song and zeroes the score. At the second prompt, with no coins left, View Ad must
 * add 5 coins and bring Continue? back, and No must reach GAMEOVER without spending them.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseGame;
import com.selrotra.model.GameMode;
import com.solsara.tapthemusic2.screens.GameScreen;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A player who taps nothing runs out of health. With 5 coins, Yes pays them and play goes
 * on; replayed with none left, the video earns 5 coins once, and No ends the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class ContinueTest {

    @Test
    public void continueCostsFiveCoinsAndTheVideoEarnsThem() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        // Posted so the coin change runs on the game's render thread between frames, not on the
        // test thread.
        Gdx.app.postRunnable(() -> ProgressManager.setCoins(5));
        GameplayTest.start(GameplayTest.classicSong(), GameMode.CLASSIC);
        assertTrue(host.framesUntil("GAME", 600));
        GameScreen game = (GameScreen) BaseGame.instance.currentScreen;

        assertTrue(GameplayTest.framesUntilShown(host, "\"Continue?\"", 1800));
        // Taken at the prompt, to prove later that play resumes past this point instead of
        // restarting.
        float position = BaseGame.instance.music.getPosition();
        host.frames(30);
        GameplayTest.tapText(host, "\"Yes");
        // Steps one frame at a time for at most 300 frames and stops as soon as the music plays
        // again.
        for (int i = 0; i < 300 && !BaseGame.instance.music.isPlaying(); i++) host.frames(1);
        assertEquals(0, ProgressManager.getCoins());
        assertEquals(1f, game.getHealth(), 0f);
        host.frames(30);
        assertTrue(BaseGame.instance.music.getPosition() > position);

        // replay from the pause menu: the song starts again, and health runs out again
        host.tap(433, 132);
        host.frames(30);
        GameplayTest.tapActor(host, game.overlay.replayButton);
        for (int i = 0; i < 300 && !BaseGame.instance.music.isPlaying(); i++) host.frames(1);
        // A position under 1 s shows the replay restarted the song, unlike the resume above.
        assertTrue(BaseGame.instance.music.getPosition() < 1f);
        assertEquals(0, game.getDisplayScore());

        assertTrue(GameplayTest.framesUntilShown(host, "\"View Ad\"", 1800));
        host.frames(30);
        GameplayTest.tapText(host, "\"View Ad\"");
        host.frames(60);
        // The video pays exactly the 5 coins a continue costs.
        assertEquals(5, ProgressManager.getCoins());
        assertTrue(host.describe().contains("\"Continue?\""));
        host.frames(30);
        GameplayTest.tapText(host, "\"No\"");
        assertTrue(host.framesUntil("GAMEOVER", 300));
        // Choosing No spends nothing, so the video's 5 coins remain.
        assertEquals(5, ProgressManager.getCoins());
    }
}
