/*
 * Click handler for the main menu's coin counter: it bounces the counter and hands over a
 * GuardedButtonAction, so clicking the counter shows the same overlay as the score button.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class GuardedButtonListener extends ClickListener {
    MainMenuScreen screen;

    GuardedButtonListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // ignore clicks while the counter is still animating
        if (screen.coinCounter.getActions().size <= 0) {
            EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), screen.coinCounter, new GuardedButtonAction(screen));
            super.clicked(event, x, y);
        }
    }
}
