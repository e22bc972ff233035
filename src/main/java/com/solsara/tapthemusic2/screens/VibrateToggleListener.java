/*
 * Click handler for the vibration checkbox: it plays the button sound, writes the checkbox state
 * straight into GameSettings.vibrationEnabled and saves it under VIBRATE.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.GameSettings;
import com.selrotra.model.SettingKey;
import com.solsara.tapthemusic2.PopupGenericResources;

final class VibrateToggleListener extends ClickListener {
    private SettingsScreen screen;

    VibrateToggleListener(SettingsScreen settingsScreen) {
        screen = settingsScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        PopupGenericResources.playSound(PopupGenericResources.getInstance().getButtonSound(), GameSettings.volume);
        // Only the flag is stored; SettingsScreen reads it back in its constructor to set the box.
        GameSettings.vibrationEnabled = screen.vibrateCheck.isChecked();
        GameSettings.save(SettingKey.VIBRATE, GameSettings.vibrationEnabled);
        super.clicked(event, x, y);
    }
}
