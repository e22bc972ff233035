/*
 * Launches the activity, waits for the MENU screen and compares two menu buttons' exact bounds
 * from the display description. It then presses back to open the exit dialog. A tap at 320,470
 * must close the dialog and leave the activity running, and after a second back, a tap at 150,470
 * must finish it. The second test builds and disposes a ConfirmPopup on the render thread, then
 * checks that the shared atlas still holds its single texture.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.selrotra.popup.ConfirmPopup;
import com.selrotra.popup.PopupAssets;

import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 1 and 2: the launch reaches the main menu; back asks, and Yes leaves while No stays. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class LaunchTest {

    @Test
    public void launchReachesTheMenuAndBackThenNoStaysThenYesFinishes() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        // Runs 120 more frames before reading the description, because exact bounds are compared.
        host.frames(120);
        String menu = host.describe();
        assertTrue(menu, menu.contains("IconButton at 130,328 size 220x80"));
        assertTrue(menu, menu.contains("ImageButton at 146,75 size 90x90"));

        host.back();
        host.frames(40);
        String dialog = host.describe();
        assertTrue(dialog, dialog.contains("\"Are you sure you want to exit?\""));

        // This button must keep the game: the activity stays unfinished and the question
        // disappears.
        host.tap(320, 470);
        host.frames(90);
        assertFalse(host.finished());
        assertFalse(host.describe(), host.describe().contains("\"Are you sure you want to exit?\""));

        host.back();
        host.frames(40);
        // The other button of the reopened dialog must finish the activity.
        host.tap(150, 470);
        host.frames(60);
        assertTrue(host.finished());
    }

    /** Another confirm popup disposed: the exit dialog's popup atlas, shared through PopupAssets, keeps its pages. */
    @Test
    public void disposingAConfirmPopupLeavesTheSharedPopupAtlas() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        Gdx.app.postRunnable(() -> new ConfirmPopup("Delete?", "Yes", "No").dispose());
        // Two frames let the posted runnable run before the atlas is read.
        host.frames(2);
        assertEquals(1, PopupAssets.getInstance().getAtlas().getTextures().size);
    }
}
