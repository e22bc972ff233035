/*
 * On a click, plays the popup sound, bounces the popup's "Yes" button and passes onAccept to
 * EffectCache.bounceActor as its callback.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class ConfirmClickListener extends ClickListener {
    private CoinPopup popup;

    ConfirmClickListener(CoinPopup coinPopup) {
        this.popup = coinPopup;
    }

    public final void clicked(InputEvent inputEvent, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getSound(), popup.acceptButton, popup.onAccept);
        super.clicked(inputEvent, x, y);
    }
}
