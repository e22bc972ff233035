/*
 * Click handler for the sound checkbox: it plays the button sound and copies the checkbox state
 * into GameSettings. It then saves that state under SOUND and stops or plays the settings screen's
 * music to match.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.GameSettings;
import com.selrotra.model.SettingKey;
import com.solsara.tapthemusic2.PopupGenericResources;

final class SoundToggleListener extends ClickListener {
    private SettingsScreen screen;

    SoundToggleListener(SettingsScreen settingsScreen) {
        screen = settingsScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        PopupGenericResources.playSound(PopupGenericResources.getInstance().getButtonSound(), GameSettings.volume);
        // The value saved and tested below is read back from GameSettings, so what setSoundEnabled
        // stores is what gets saved and acted on.
        GameSettings.setSoundEnabled(screen.soundCheck.isChecked());
        GameSettings.save(SettingKey.SOUND, GameSettings.isSoundEnabled());
        if (!GameSettings.isSoundEnabled()) {
            screen.music.stop();
        } else {
            screen.music.play();
        }
        super.clicked(event, x, y);
    }
}
