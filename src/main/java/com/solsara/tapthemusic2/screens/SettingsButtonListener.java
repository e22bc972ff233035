/*
 * Click handler for the main menu's config button: it bounces that button and hands over a
 * SettingsNavigationAction, which uses this listener's screen field.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class SettingsButtonListener extends ClickListener {
    /**
     * Package-private; SettingsNavigationAction reads it.
     */
    MainMenuScreen screen;

    SettingsButtonListener(MainMenuScreen mainMenuScreen) {

        screen = mainMenuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), screen.configButton, new SettingsNavigationAction(this));
        super.clicked(event, x, y);
    }
}
