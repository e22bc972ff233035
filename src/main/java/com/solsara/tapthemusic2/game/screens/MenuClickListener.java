/*
 * Reacts to a menu button click by bouncing the button with the shared button sound and handing
 * MenuClickAction to the bounce, so navigation goes through that action.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class MenuClickListener extends ClickListener {
    LevelWonScreen screen;

    MenuClickListener(LevelWonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The 0.8 and 0.7 arguments match the achievements button, keeping both buttons' bounce
        // alike.
        EffectCache.bounceActor(0.8f, 0.7f, PopupGenericResources.getInstance().getButtonSound(),
                this.screen.menuButton, new MenuClickAction(this));
        super.clicked(event, x, y);
    }
}
