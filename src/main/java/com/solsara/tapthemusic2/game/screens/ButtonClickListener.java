/*
 * Handles taps on a dialog's menu button. It plays the button sound with a bounce on that button,
 * then hands over a ClickCallbackRunnable that opens the menu screen.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * ClickListener for the dialog's menu button, playing the click effect and then invoking the callback.
 */
final class ButtonClickListener extends ClickListener {
    GameOverDialog parent;

    ButtonClickListener(GameOverDialog parent1) {
        parent = parent1;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Sound clickSound = PopupGenericResources.getInstance().getButtonSound();
        // The screen switch is passed in as the callback instead of being run here, so it follows
        // the effect; super.clicked still runs at once.
        EffectCache.bounceActor(clickSound, parent.menuButton,
                new ClickCallbackRunnable(this));
        super.clicked(event, x, y);
    }
}
