/*
 * Starts the game activity on Robolectric with shadowed GL and audio, waits for the menu, then
 * opens the game screen for a classic easy song. On that screen it spawns a hold effect and adds
 * it to the overlay. It then releases the effect and still places it, runs one frame, and checks
 * that the effect has left the stage.
 */
package com.selrotra.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseGame;
import com.selrotra.EffectCache;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.GameMode;
import com.solsara.tapthemusic2.GameActivity;
import com.solsara.tapthemusic2.screens.GameScreen;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An effect released to the cache stays placeable until its next act takes it off the stage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class ParticleActorTest {

    @Test
    public void releasedEffectIsPlacedUntilItLeavesTheStage() {
        Host host = Host.launch(GameActivity.class);
        // Fails unless the menu screen is reached within 600 frames.
        assertTrue(host.framesUntil("MENU", 600));
        // Settings and the screen change run on the app's thread through postRunnable, between
        // frames, rather than on the test thread.
        Gdx.app.postRunnable(() -> {
            SongInfo song = new SongInfo();
            song.code = "SONG1ROCK";
            song.name = "Rock Placeholder";
            song.path = "data/songs/rock1.ogg";
            GameSettings.currentSong = song;
            BaseGame.instance.setGameMode(GameMode.CLASSIC);
            BaseGame.instance.setDifficulty(new com.selrotra.Difficulty(com.selrotra.model.Difficulty.EASY));
            BaseGame.instance.show(ScreenType.GAME);
        });
        assertTrue(host.framesUntil("GAME", 600));
        GameScreen game = (GameScreen) BaseGame.instance.currentScreen;
        // a lane's hold effect, as the HUD spawns and places it
        ParticleActor effect = EffectCache.getInstance().spawnEffect(EffectCache.getInstance().orangeButtonLargeKey);
        game.overlay.addActor(effect);
        effect.release();
        effect.setPosition(10, 20);
        host.frames(1);
        assertFalse(effect.hasParent());
    }
}
