/*
 * Timer task that swaps the star rate popup for a dialog asking to upload the rating to Google
 * Play. It fades the star popup out, builds a centred ConfirmPopup with the Google Play button
 * sprite, fades it in, and wires confirm and cancel to one RatePopupHider.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.GameSettings;
import com.selrotra.popup.ConfirmPopup;
import com.solsara.tapthemusic2.PopupGenericResources;

final class RatePopupTask extends Timer.Task {
    FadeOutStep owner;
    /**
     * Star rating from the popup; FadeOutStep schedules this task only for 4 or more.
     */
    private final int count;

    RatePopupTask(FadeOutStep owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void run() {
        this.owner.owner.screen.ratePopup.addAction(Actions
                .sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
        final ConfirmPopup dialog = new ConfirmPopup(
                "Do you want to make public and upload your rate data in Google Play?",
                "Rate us on     ", "Close");
        dialog.setButtonDrawable(new SpriteDrawable(
                (Sprite) this.owner.owner.screen.levelWonPackage.get("btn-google-play")));
        // Centring example: a 1280-wide screen and a 400-wide dialog give x = 640 - 200 = 440.
        dialog.setX(GameSettings.screenWidth * 0.5f - dialog.getWidth() * 0.5f);
        dialog.setY(GameSettings.screenHeight * 0.5f - dialog.getHeight() * 0.5f);
        // Alpha starts at 0 so the 0.3 s fade-in starts from invisible.
        dialog.getColor().a = 0f;
        dialog.addAction(Actions.sequence(Actions.fadeIn(0.3f)));
        dialog.setSound(PopupGenericResources.getInstance().getSound(), GameSettings.volume);
        this.owner.owner.screen.popupGroup.addActor(dialog);
        // One hider serves both buttons, so either choice fades the dialog and unlocks the buttons
        // alike.
        final RatePopupHider ratePopupHider = new RatePopupHider(this, dialog);
        dialog.setConfirmAction(new AcceptRateRunnable(ratePopupHider, this.count));
        dialog.setCancelAction(new CancelRateRunnable(ratePopupHider));
    }
}
