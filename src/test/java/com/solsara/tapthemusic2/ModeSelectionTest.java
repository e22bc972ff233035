package com.solsara.tapthemusic2;

import static org.junit.Assert.assertTrue;

import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The carousel opens the classic and the local list, and keeps its page when coming back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class ModeSelectionTest {

    @Test
    public void opensEachListAndKeepsItsPage() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(30);
        host.tap(240, 432);
        assertTrue(host.framesUntil("MODE_SELECTION", 200));
        host.frames(30);
        // The first carousel page is the classic mode, centred on screen.
        host.tap(240, 400); // classic, the first page
        assertTrue(host.framesUntil("CLASSIC_MUSIC_SELECTION", 200));
        host.back();
        assertTrue(host.framesUntil("MODE_SELECTION", 200));
        host.frames(30);
        // the screen hook (banners) is told each screen by its own name
        assertTrue(ShadowLog.getLogsForTag("Publisher SDK").stream().anyMatch(l -> l.msg.equals("screenChanged(ModeSelection)")));
        assertTrue(ShadowLog.getLogsForTag("Publisher SDK").stream().anyMatch(l -> l.msg.equals("screenChanged(ClassicMusicSelection)")));

        // A 300 px right-to-left drag moves the carousel one page. The 60 frames let it snap into
        // place.
        host.drag(400, 400, 100, 400); // to the second page
        host.frames(60);
        host.tap(250, 400);
        assertTrue(host.framesUntil("LOCAL_MUSIC_SELECTION", 200));
        host.back();
        assertTrue(host.framesUntil("MODE_SELECTION", 200));
        // On return the carousel must still be on the second page. That is why no swipe comes
        // before the next tap.
        host.frames(60);
        // back on the second page: the same tap opens the local list again, with no swipe
        host.tap(250, 400);
        assertTrue(host.framesUntil("LOCAL_MUSIC_SELECTION", 200));
        host.back();
        assertTrue(host.framesUntil("MODE_SELECTION", 200));
        host.back();
        assertTrue(host.framesUntil("MENU", 200));
    }
}
