/*
 * On a click, plays the popup sound, bounces the popup's "No" button and passes onDecline to
 * EffectCache.bounceActor as its callback.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class CancelClickListener extends ClickListener {
    private CoinPopup popup;

    CancelClickListener(CoinPopup coinPopup) {
        this.popup = coinPopup;
    }

    public final void clicked(InputEvent inputEvent, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getSound(), popup.cancelButton, popup.onDecline);
        super.clicked(inputEvent, x, y);
    }
}
