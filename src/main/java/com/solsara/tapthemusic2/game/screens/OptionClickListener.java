/*
 * Reacts to an achievements button click by bouncing that button with the button sound and handing
 * over OptionClickAction, which brings the score box to the front and shows it.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class OptionClickListener extends ClickListener {
    LevelWonScreen screen;

    OptionClickListener(LevelWonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Same 0.8 and 0.7 bounce arguments as the menu button.
        EffectCache.bounceActor(0.8f, 0.7f, PopupGenericResources.getInstance().getButtonSound(),
                this.screen.achievementsButton, new OptionClickAction(this));
        super.clicked(event, x, y);
    }
}
