/*
 * Unlike GuardedButtonListener, it has no check for a running animation, so every click starts a
 * new bounce of the score button.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Score button click handler: bounces the score button, then shows the global scores overlay.
 */
final class ExitButtonListener extends ClickListener {
    /**
     * Supplies both the bounced actor (scoreButton) and the screen whose overlay
     * GuardedButtonAction shows.
     */
    private MainMenuScreen screen;

    ExitButtonListener(MainMenuScreen menuScreen) {

        screen = menuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), screen.scoreButton, new GuardedButtonAction(screen));
        super.clicked(event, x, y);
    }
}
