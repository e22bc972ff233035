/*
 * Click handler for the settings screen's low-graphics checkbox: it plays the button sound,
 * applies the matching graphics quality to the game, saves the checkbox state under LOW_GRAPHICS
 * and prints it.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.GameSettings;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.model.SettingKey;
import com.solsara.tapthemusic2.PopupGenericResources;

final class LowGraphicsToggleListener extends ClickListener {
    private SettingsScreen screen;

    LowGraphicsToggleListener(SettingsScreen settingsScreen) {
        screen = settingsScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        PopupGenericResources.playSound(PopupGenericResources.getInstance().getButtonSound(), GameSettings.volume);
        // Checked maps to LOW and unchecked to HIGH, the same mapping SettingsScreen uses when it
        // sets the box from GameSettings.graphicsQuality.
        if (screen.lowGraphicsCheck.isChecked()) {
            screen.game.setGraphics(GraphicsQuality.LOW);
        } else {
            screen.game.setGraphics(GraphicsQuality.HIGH);
        }
        // The stored value is the checkbox's boolean, not the quality enum.
        GameSettings.save(SettingKey.LOW_GRAPHICS, screen.lowGraphicsCheck.isChecked());
        System.out.println("Checked:" + screen.lowGraphicsCheck.isChecked());
        super.clicked(event, x, y);
    }
}
