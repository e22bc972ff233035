/*
 * Drives the main menu in a headless host that taps by screen coordinates, steps frames and reads
 * the scene through screen names or the text of describe(). Three buttons must each open their
 * screen, and back must lead to MENU again. Rate must start a view intent for this package's store
 * page. More games is only seen through a log line. The score button and the star counter open the
 * scores popup. Each step must begin on the menu, so the wait for MENU and the settle frames
 * between steps keep the next tap on menu buttons.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Each menu button opens its screen or makes its call; score button and star counter open global scores. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MainMenuTest {

    @Test
    public void eachButtonOpensItsScreenOrCall() {
        Host host = Host.launch(GameActivity.class);
        // Launch gets a budget of 600 frames to reach MENU, while the later screen changes get
        // 200.
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(30);
        // buttons[i] pairs with screens[i], so the two arrays must keep the same length and order:
        // (240,432) leads to MODE_SELECTION, (92,682) to SETTINGS and (389,684) to HELP.
        int[][] buttons = {{240, 432}, {92, 682}, {389, 684}};
        String[] screens = {"MODE_SELECTION", "SETTINGS", "HELP"};
        for (int i = 0; i < buttons.length; i++) {
            host.tap(buttons[i][0], buttons[i][1]);
            // The screen name is the failure message, so a failure shows which button missed.
            assertTrue(screens[i], host.framesUntil(screens[i], 200));
            host.back();
            assertTrue(host.framesUntil("MENU", 200));
            host.frames(30);
        }

        host.tap(191, 680); // rate
        host.frames(40);
        // Returns the next intent the app started through startActivity; if rate started none,
        // store is null and the next line throws.
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());

        host.tap(240, 511); // more games
        host.frames(40);
        // More games changes no screen, so it is checked by a log line that starts with "show
        // adCalled" and names event=moreGames.
        assertTrue(ShadowLog.getLogsForTag("Publisher SDK").stream().anyMatch(l -> l.msg.startsWith("show adCalled") && l.msg.contains("event=moreGames")));

        host.tap(290, 681); // score button
        host.frames(40);
        // describe() is the failure message, so a miss prints the whole scene; the popup is found
        // by its class name in that text.
        assertTrue(host.describe(), host.describe().contains("GlobalScoresPopup"));
        host.tap(240, 325); // view scores, under the logo
        host.frames(40);
        // View scores is seen only as a logged event that mentions the leaderboard.
        assertTrue(ShadowLog.getLogsForTag("EventOcurred").stream().anyMatch(l -> l.msg.contains("leaderboard")));
        host.tap(240, 487); // cancel
        host.frames(40);
        assertFalse(host.describe(), host.describe().contains("GlobalScoresPopup"));

        host.tap(367, 28); // star counter
        host.frames(40);
        assertTrue(host.describe(), host.describe().contains("GlobalScoresPopup"));
        host.back();
        host.frames(5);
        String menu = host.describe();
        // One back press must close only the popup, without leaving it open and without also
        // raising an "Are you sure" prompt on the menu.
        assertFalse(menu, menu.contains("GlobalScoresPopup") || menu.contains("Are you sure"));
        // This final tap shows the menu still takes input after the popup was closed with back.
        host.tap(240, 432); // the menu takes taps again
        assertTrue(host.framesUntil("MODE_SELECTION", 200));
    }
}
