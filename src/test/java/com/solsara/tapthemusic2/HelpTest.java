package com.solsara.tapthemusic2;

import static org.junit.Assert.assertTrue;

import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Help shows its four pages one a tap, and the tap after the last returns to the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class HelpTest {

    @Test
    public void fourPagesThenTheMenu() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(30);
        host.tap(389, 684);
        assertTrue(host.framesUntil("HELP", 200));
        // A few frames for each page to show before it is checked.
        host.frames(5);
        // the pages sit at 0, 59, 28 and 19 hundredths of the height
        for (String page : new String[] {"Image at 0,-1 ", ",472 size", ",224 size", ",152 size"}) {
            assertTrue(page + "\n" + host.describe(), host.describe().contains(page));
            // Any tap turns the page; the tap on the fourth page returns to the menu.
            host.tap(240, 400);
            host.frames(5);
        }
        assertTrue(host.framesUntil("MENU", 200));
    }
}
