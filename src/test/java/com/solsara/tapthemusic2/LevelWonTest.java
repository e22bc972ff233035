/*
 * Holds helpers the other game tests share, plus two tests. toClassicList walks MENU,
 * MODE_SELECTION and CLASSIC_MUSIC_SELECTION by fixed taps. win starts the first song, then on the
 * render thread writes a score, a hit rate and judgment counts into GameSettings and shows
 * LEVELCOMPLETED, as a finished song would. best and rate read back the values saved for SONG1ROCK
 * at the current difficulty. The main test wins three times, with 1500/95, 2000/98 and 1000/80,
 * checking the shown results, the kept best and the coin payout. The other test checks SpriteGrid
 * placement.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.SpriteGrid;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A won song shows its results and stars, keeps the best of them and pays the first three stars. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class LevelWonTest {

    /** From the classic list: the first song, Play, and the song's end as GameTrack leaves it. */
    static void win(Host host, int score, int hitRate) {
        // The first song row, then its Play button.
        host.tap(150, 123);
        host.frames(30);
        host.tap(258, 692);
        assertTrue(host.framesUntil("GAME", 600));
        host.frames(30);
        // Runs on the render thread, so GameSettings and the screen change are not touched
        // mid-frame.
        Gdx.app.postRunnable(() -> {
            GameSettings.setScore(score);
            GameSettings.hitRate = hitRate;
            // Each count differs (40, 8, 5, 3, 2, combo 33), so each can be found as its own label
            // in the results.
            GameSettings.perfectCount = 40;
            GameSettings.greatCount = 8;
            GameSettings.goodCount = 5;
            GameSettings.badCount = 3;
            GameSettings.missCount = 2;
            GameSettings.maxCombo = 33;
            BaseGame.instance.show(ScreenType.LEVELCOMPLETED);
        });
        assertTrue(host.framesUntil("LEVELCOMPLETED", 600));
    }

    static void toClassicList(Host host) {
        assertTrue(host.framesUntil("MENU", 600));
        host.tap(240, 432);
        assertTrue(host.framesUntil("MODE_SELECTION", 300));
        host.frames(30);
        host.tap(190, 375);
        assertTrue(host.framesUntil("CLASSIC_MUSIC_SELECTION", 300));
        host.frames(30);
    }

    /** Waits for the buttons the win hook shows. */
    static void buttons(Host host) {
        // Waits at most 400 frames but asserts nothing; callers tap the buttons afterwards.
        for (int i = 0; i < 400 && !host.describe().contains("ImageButton"); i++) host.frames(1);
    }

    /** The best score and hit rate saved for the song at the difficulty played. */
    static int best() {
        // The key is built by string concatenation from the difficulty level's string form.
        return GameSettings.getInt("SONG1ROCK_MAXSCORE_" + BaseGame.instance.getDifficulty().getLevel());
    }

    static int rate() {
        return GameSettings.getInt("SONG1ROCK_HITRATE_" + BaseGame.instance.getDifficulty().getLevel());
    }

    @Test
    public void wonSongShowsResultsSavesTheBestAndPaysTheFirstThreeStars() {
        Host host = Host.launch(GameActivity.class);
        toClassicList(host);
        // Read once the list is reached, so only the win's payout is measured.
        int coins = ProgressManager.getCoins();

        win(host, 1500, 95);
        host.frames(60);
        String shown = host.describe();
        assertTrue(shown, shown.contains("\"1500\"") && shown.contains("\"Rock Placeholder\"") && shown.contains("\"33\"")
                && shown.contains("\"95%\"") && shown.contains("\"40\"") && shown.contains("\"8\"") && shown.contains("\"5\"")
                && shown.contains("\"3\"") && shown.contains("\"2\""));
        // The three star sizes 80, 90 and 100 all show for 1500 at 95%.
        assertTrue(shown, shown.contains("size 80x80") && shown.contains("size 90x90") && shown.contains("size 100x100"));
        assertEquals(1500, best());
        assertEquals(95, rate());
        // The first three-star win pays one coin.
        assertEquals(coins + 1, ProgressManager.getCoins());
        buttons(host);
        // Opens GlobalScoresPopup; the tap at 240,487 must close it.
        host.tap(385, 657);
        host.frames(40);
        assertTrue(host.describe().contains("GlobalScoresPopup"));
        host.tap(240, 487);
        host.frames(20);
        assertFalse(host.describe().contains("GlobalScoresPopup"));
        // Goes back to the classic list, which must now show the saved 1500.
        host.tap(162, 657);
        assertTrue(host.framesUntil("CLASSIC_MUSIC_SELECTION", 300));
        host.frames(30);
        assertTrue(host.describe().contains("\"1500\""));

        coins = ProgressManager.getCoins();
        win(host, 2000, 98);
        // A better second win pays nothing more, because the stars were already earned.
        assertEquals(coins, ProgressManager.getCoins());
        assertEquals(2000, best());
        assertEquals(98, rate());
        buttons(host);
        host.tap(162, 657);
        assertTrue(host.framesUntil("CLASSIC_MUSIC_SELECTION", 300));
        host.frames(30);

        // A lower run (1000 at 80%) shows no third star and leaves the saved 2000 and 98 in place.
        win(host, 1000, 80);
        host.frames(60);
        assertFalse(host.describe().contains("size 100x100"));
        assertEquals(2000, best());
        assertEquals(98, rate());
        // Each of the three wins counted as a play.
        assertEquals(3, GameSettings.getInt("PLAYEDTIMES"));
    }

    /** The results window is a SpriteGrid: its images follow it when it is placed again at the same spot. */
    @Test
    public void windowPanelImagesStayUnderItWhenPlacedTwice() {
        SpriteGrid panel = new SpriteGrid();
        panel.addSprite(new Sprite());
        panel.addSprite(new Sprite());

        // Placed at 40 twice, the images must sit at 40, not at a shifted position.
        panel.setX(40);
        panel.setX(40);
        assertEquals(40, panel.images.get(0).getX(), 0);
        assertEquals(40, panel.images.get(1).getX(), 0);

        // The same holds for setPosition on both axes.
        panel.setPosition(90, 30);
        panel.setPosition(90, 30);
        assertEquals(90, panel.images.get(0).getX(), 0);
        assertEquals(30, panel.images.get(0).getY(), 0);
    }
}
