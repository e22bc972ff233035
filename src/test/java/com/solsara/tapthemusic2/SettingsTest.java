/*
 * Toggles sound, low graphics and vibration in settings, leaves the screen and comes back. The
 * effects must show at once in the menu music and in GameSettings, then in the checkbox states
 * shown again and in the saved preferences. The last step turns sound back on and checks that the
 * music plays again.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.selrotra.GameSettings;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.model.SettingKey;
import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The toggles are saved, survive leaving and reopening settings, and are applied. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class SettingsTest {
    /**
     * Text describe() gives the sound checkbox, with its bottom-left corner in a y-up frame. Each
     * tap hits a box's center: x is 260 + 110/2 = 315, and y is 800 − (449 + 25) = 326. The same
     * sum gives 402 for the box at 373 and 478 for the box at 297.
     */
    private static final String SOUND = "CheckBox at 260,449";

    @Test
    public void togglesAreSavedAppliedAndShownAgain() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        host.frames(30);
        // The menu music comes from the popup resources' asset manager; it must play before
        // settings are touched.
        Music menuMusic = PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.menuMusicPath, Music.class);
        assertTrue(menuMusic.isPlaying());
        host.tap(92, 682);
        assertTrue(host.framesUntil("SETTINGS", 200));
        host.frames(5);
        assertTrue(host.describe(), host.describe().contains(SOUND + " size 110x50 \"\" checked"));

        host.tap(315, 326); // sound off
        host.tap(315, 402); // low graphics on
        host.tap(315, 478); // vibration off
        // The three changes take effect right away, before settings is left.
        assertFalse(menuMusic.isPlaying());
        assertEquals(GraphicsQuality.LOW, GameSettings.graphicsQuality);
        assertFalse(GameSettings.vibrationEnabled);

        host.back();
        assertTrue(host.framesUntil("MENU", 200));
        host.frames(30);
        // Sound off still holds on the menu, where the music would otherwise play.
        assertFalse(menuMusic.isPlaying());
        host.tap(92, 682);
        assertTrue(host.framesUntil("SETTINGS", 200));
        host.frames(5);
        String settings = host.describe();
        assertTrue(settings, settings.contains(SOUND + " size 110x50 \"\" unchecked"));
        assertTrue(settings, settings.contains("CheckBox at 260,373 size 110x50 \"\" checked"));
        assertTrue(settings, settings.contains("CheckBox at 260,297 size 110x50 \"\" unchecked"));
        // Both values are read back from the stored preferences, not only from the checkboxes.
        assertFalse(GameSettings.preferences.getBoolean(SettingKey.SOUND.toString()));
        assertTrue(GameSettings.preferences.getBoolean(SettingKey.LOW_GRAPHICS.toString()));

        host.tap(315, 326); // sound on again
        assertTrue(menuMusic.isPlaying());
        // The on-screen back button at (240,590), unlike host.back(), must also lead to MENU.
        host.tap(240, 590); // back button
        assertTrue(host.framesUntil("MENU", 200));
    }
}
