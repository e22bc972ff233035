/*
 * Hides the Google Play confirm dialog after either choice: fades it over 0.3 s, closes the
 * screen's popup through PopupFinisher before removing it, and re-enables the menu and
 * achievements buttons.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.popup.ConfirmPopup;

final class RatePopupHider implements Runnable {
    final RatePopupTask owner;
    private final ConfirmPopup dialog;

    RatePopupHider(RatePopupTask owner, ConfirmPopup dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new PopupFinisher(this)), Actions.removeActor()));
        // The buttons become touchable at once, while the dialog is still fading.
        this.owner.owner.owner.screen.menuButton.setTouchable(Touchable.enabled);
        this.owner.owner.owner.screen.achievementsButton.setTouchable(Touchable.enabled);
    }
}
