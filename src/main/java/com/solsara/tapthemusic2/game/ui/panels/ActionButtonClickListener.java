/*
 * Plays the button sound and bounces an ActionImageButton on click, passing the button's action to
 * EffectCache.bounceActor as its callback.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class ActionButtonClickListener extends ClickListener {
    private ActionImageButton button;

    ActionButtonClickListener(ActionImageButton actionImageButton) {
        this.button = actionImageButton;
    }

    /**
     * Calls super afterwards so that ClickListener keeps its own click bookkeeping.
     */
    public final void clicked(InputEvent inputEvent, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), button, button.action);
        super.clicked(inputEvent, x, y);
    }
}
