/*
 * Wins a classic song at set play counts and follows the rate prompt through a high rating to the
 * store. winAndWait plays a win, then closes the coin message that can follow it and returns the
 * scene text. menu goes back to the classic list, which every later win needs as its starting
 * point. The store intent and the saved HASRATE flag are checked, and then a later count must not
 * bring the prompt back.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selrotra.GameSettings;
import com.selrotra.model.SettingKey;
import com.selrotra.model.StatKey;

import host.Host;
import host.ShadowGLES20;
import host.ShadowPlayingAudioTrack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The rate prompt on the set play; a high rating goes on to the store page and isn't asked again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGLES20.class, ShadowPlayingAudioTrack.class})
public class RatePromptTest {

    /** Won, with the buttons shown and the win ad's coin message (when it comes) closed. */
    static String winAndWait(Host host) {
        // The coin message may come late or not at all: wait up to 90 frames for it. If it shows,
        // tap its close button at (326,471) after 30 frames and wait up to 120 more for it to go.
        // The 20 frames at the end let the prompt settle before describe().
        LevelWonTest.win(host, 1000, 95);
        LevelWonTest.buttons(host);
        for (int i = 0; i < 90 && !host.describe().contains("You earned"); i++) host.frames(1);
        if (host.describe().contains("You earned")) {
            host.frames(30);
            host.tap(326, 471);
            for (int i = 0; i < 120 && host.describe().contains("You earned"); i++) host.frames(1);
        }
        host.frames(20);
        return host.describe();
    }

    static void menu(Host host) {
        // The won screen's button at (162,657) returns to the classic list; 300 frames are allowed
        // for that change.
        host.tap(162, 657);
        assertTrue(host.framesUntil("CLASSIC_MUSIC_SELECTION", 300));
        host.frames(30);
    }

    @Test
    public void promptOnTheSetPlayThenAHighRatingOpensTheStorePage() {
        Host host = Host.launch(GameActivity.class);
        LevelWonTest.toClassicList(host);
        // With a count of 1 the first win shows no prompt, and the next win must show it.
        GameSettings.save(StatKey.PLAYEDTIMES, 1);
        assertFalse(winAndWait(host).contains("Rate us!"));
        menu(host);

        String shown = winAndWait(host);
        assertTrue(shown, shown.contains("\"Rate us!\"") && shown.contains("\"Not Now\"") && shown.contains("\"Never\""));
        // The high rating at (313,400) brings a "Yes" button instead of closing the prompt.
        host.tap(313, 400);
        host.frames(20);
        assertTrue(host.describe(), host.describe().contains("\"Yes\""));
        host.tap(153, 492);
        host.frames(60);
        assertTrue(host.describe(), host.describe().contains("Google Play?"));
        host.tap(153, 471);
        host.frames(40);
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI names the package literally here.
        assertEquals("market://details?id=com.solsara.tapthemusic2", store.getDataString());
        assertTrue(GameSettings.getBoolean(SettingKey.HASRATE));
        menu(host);

        // A count of 10 brings the prompt back after a low rating; here HASRATE is set, so the win
        // must show none.
        GameSettings.save(StatKey.PLAYEDTIMES, 10);
        assertFalse(winAndWait(host).contains("Rate us!"));
    }
}
