/*
 * Click handler for the main menu's help button: it bounces that button and hands over a
 * HelpNavigationAction, which uses this listener's screen field.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class HelpButtonListener extends ClickListener {
    /**
     * Package-private so HelpNavigationAction can reach screen.game.
     */
    MainMenuScreen screen;

    HelpButtonListener(MainMenuScreen mainMenuScreen) {

        screen = mainMenuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), screen.helpButton, new HelpNavigationAction(this));
        super.clicked(event, x, y);
    }
}
