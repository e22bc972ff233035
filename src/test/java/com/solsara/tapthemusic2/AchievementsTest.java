/*
 * Drives the real game activity under Robolectric through Host, by tapping screen points and
 * advancing frames. Before any play it seeds an easy best score for every listed track but
 * SONG1ROCK, then wins that song once at the level the game reports as MEDIUM and checks that
 * nothing unlocked. It then switches the menu to Easy and wins again. The unlock is seen only
 * through ShadowLog entries tagged "Achievement".
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.model.Difficulty;
import com.solsara.tapthemusic2.game.data.SongData;
import com.solsara.tapthemusic2.game.data.TapHeroSongsJSonHandler;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The easy-songs achievement unlocks, through GameActivity's listener, once every song of the list has an easy score. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class AchievementsTest {

    static long unlocked() {
        // Counts the matching messages rather than testing for one, so a repeated unlock would
        // give 2 and fail the final check.
        return ShadowLog.getLogsForTag("Achievement").stream()
                .filter(log -> log.msg.equals("All Easy songs completed.")).count();
    }

    @Test
    public void easySongsUnlockWhenTheLastEasyScoreIsSaved() {
        Host host = Host.launch(GameActivity.class);
        LevelWonTest.toClassicList(host);
        // every song the list offers has an easy score but the first, which is played below
        for (SongData song : TapHeroSongsJSonHandler.getInstance().getTracks()) {
            // Same key shape LevelWonTest.best reads: the song code, "_MAXSCORE_", then the
            // difficulty.
            if (!song.code.equals("SONG1ROCK")) GameSettings.preferences.putInteger(song.code + "_MAXSCORE_EASY", 100);
        }
        // Flushed so the seeded scores are stored before the game reads them.
        GameSettings.preferences.flush();

        LevelWonTest.win(host, 1000, 95);
        assertEquals(Difficulty.MEDIUM, BaseGame.instance.getDifficulty().getLevel());
        // A medium win must not count toward the easy set.
        assertEquals(0, unlocked());
        LevelWonTest.buttons(host);
        RatePromptTest.menu(host);

        // This menu tap must switch the difficulty, and the following assertion expects the label
        // to read Easy.
        host.tap(95, 684);
        host.frames(30);
        assertTrue(host.describe(), host.describe().contains("\"Difficulty: Easy\""));
        LevelWonTest.win(host, 1000, 95);
        // The song's easy score now completes the list, so exactly one unlock is logged.
        assertEquals(1, unlocked());
    }
}
