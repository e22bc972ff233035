/*
 * Presets the play count in GameSettings before each win to steer the rate prompt. At 2, a win
 * shows the prompt, and the low rating closes it without the store question. At 10 it shows again
 * and Never is chosen; at 20 it stays away.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrotra.GameSettings;
import com.selrotra.model.StatKey;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rate prompt: a low rating closes it and it comes back later; Never stops it for good. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class RateNeverTest {

    @Test
    public void lowRatingClosesAndComesBackNeverStopsIt() {
        Host host = Host.launch(GameActivity.class);
        LevelWonTest.toClassicList(host);
        // PLAYEDTIMES is written before each win because the count is what decides whether the
        // prompt is due.
        GameSettings.save(StatKey.PLAYEDTIMES, 2);
        assertTrue(RatePromptTest.winAndWait(host).contains("\"Rate us!\""));
        host.tap(181, 400);
        host.frames(20);
        // After the low rating, this tap must close the prompt without reaching the store
        // question.
        host.tap(153, 492);
        host.frames(60);
        assertFalse(host.describe(), host.describe().contains("Rate us!") || host.describe().contains("Google Play?"));
        RatePromptTest.menu(host);

        GameSettings.save(StatKey.PLAYEDTIMES, 10);
        assertTrue(RatePromptTest.winAndWait(host).contains("\"Rate us!\""));
        // Never button of the prompt.
        host.tap(326, 492);
        host.frames(60);
        assertFalse(host.describe(), host.describe().contains("Rate us!"));
        RatePromptTest.menu(host);

        GameSettings.save(StatKey.PLAYEDTIMES, 20);
        // A count of 20 still brings no prompt once Never was chosen.
        assertFalse(RatePromptTest.winAndWait(host).contains("Rate us!"));
    }
}
