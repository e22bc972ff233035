/*
 * Click handler for the popup's cancel button: it bounces that button and hands over an
 * EnableTouchAction built with the close callback. When run, that action makes the current stage's
 * actors touchable again and then notifies the callback.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.game.ui.panels.PanelCloseCallback;

final class CancelPopupListener extends ClickListener {
    /**
     * May be null; it is forwarded unchanged, and EnableTouchAction checks for null before calling
     * onClose.
     */
    private final PanelCloseCallback screen;
    private GlobalScoresPopup popup;

    CancelPopupListener(GlobalScoresPopup popup, PanelCloseCallback screen) {
        this.popup = popup;
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), popup.cancelButton, new EnableTouchAction(screen));
        super.clicked(event, x, y);
    }
}
