/*
 * Click handler for the popup's submit button: it bounces that button with the button sound and
 * hands over a SubmitScoreAction, which reaches the popup's game through this listener's popup
 * field.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class SubmitScoreListener extends ClickListener {
    GlobalScoresPopup popup;

    SubmitScoreListener(GlobalScoresPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), popup.submitButton, new SubmitScoreAction(this));
        super.clicked(event, x, y);
    }
}
