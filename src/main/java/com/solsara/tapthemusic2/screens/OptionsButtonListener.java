/*
 * Click handler for the main menu's rate button: it bounces that button and hands over an
 * OptionsButtonAction, which calls rateApp on the game's assets through this listener's screen
 * field.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class OptionsButtonListener extends ClickListener {
    MainMenuScreen screen;

    OptionsButtonListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), screen.rateButton, new OptionsButtonAction(this));
        super.clicked(event, x, y);
    }
}
