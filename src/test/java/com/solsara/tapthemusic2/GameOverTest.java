package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.assetpacks.GameOverPackage;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Game over shows its window, then Replay and Menu once the lose hook has run; its package keeps the game's atlas held. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class GameOverTest {

    /** Health ran out: what GameTrack does then. */
    static void lose(Host host) {
        assertTrue(host.framesUntil("GAME", 600));
        host.frames(30);
        // Posted on the game's thread; the screen change shows in a later frame.
        Gdx.app.postRunnable(() -> BaseGame.instance.show(ScreenType.GAMEOVER));
        assertTrue(host.framesUntil("GAMEOVER", 600));
    }

    @Test
    public void replayPlaysTheSongAgainAndMenuLoadsTheMenu() {
        Host host = Host.launch(GameActivity.class);
        LevelWonTest.toClassicList(host);
        host.tap(150, 123);
        host.frames(30);
        host.tap(258, 692);
        lose(host);
        String song = GameSettings.currentSong.code;
        host.frames(5);
        // Five frames in, the lose hook has not yet shown its buttons.
        assertFalse(host.describe(), host.describe().contains("ImageButton"));
        LevelWonTest.buttons(host);
        assertTrue(host.describe(), host.describe().contains("ImageGrid at 40,270 size 400x340"));
        // the game-over package, loaded and reset as a screen change does, leaves the game's
        // atlas as often held as before: its reset drops only the reference its load took
        AssetManager assets = ResourceRegistry.getInstance().getAssetManager();
        // The count before; the runnable below must leave it unchanged.
        int atlasReferences = assets.getReferenceCount(PopupGenericResources.gameAtlasPath);
        Gdx.app.postRunnable(() -> {
            GameOverPackage gameOver = new GameOverPackage();
            // finishLoading blocks inside this runnable until the package's assets are in, so the
            // reset undoes a finished load.
            gameOver.load(assets);
            assets.finishLoading();
            gameOver.reset();
        });
        // One frame runs the posted runnable.
        host.frames(1);
        assertEquals(atlasReferences, assets.getReferenceCount(PopupGenericResources.gameAtlasPath));
        // Replay: the same song is played and lost again.
        host.tap(180, 530);
        lose(host);
        assertEquals(song, GameSettings.currentSong.code);
        LevelWonTest.buttons(host);
        // Menu. The mode selection reached from there shows the menu works.
        host.tap(320, 530);
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(60);
        host.tap(240, 432);
        assertTrue(host.framesUntil("MODE_SELECTION", 300));
    }
}
