/*
 * Click handler for the main menu's play button: it bounces that button with the button sound and
 * hands over a PlayButtonAction, which calls the game's init when run.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class PlayButtonListener extends ClickListener {

    /**
     * Package-private; PlayButtonAction reads it.
     */
    MainMenuScreen screen;

    PlayButtonListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), screen.playButton, new PlayButtonAction(this));
        super.clicked(event, x, y);
    }
}
