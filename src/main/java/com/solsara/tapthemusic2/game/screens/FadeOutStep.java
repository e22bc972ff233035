/*
 * Chooses what follows the star rate popup from its rating: below 4 the popup fades out and the
 * screen's popup is closed, while 4 or 5 hand off to RatePopupTask after 0.3 s.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

final class FadeOutStep implements Runnable {
    final RatePopupRunnable owner;

    FadeOutStep(RatePopupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final int count = this.owner.screen.ratePopup.getRating();
        // Only a rating of 4 or more offers the Google Play submission
        if (count < 4) {
            // closePopup runs after the 0.3 s fade and before the actor is removed from the stage.
            this.owner.screen.ratePopup.addAction(Actions
                    .sequence(Actions.fadeOut(0.3f), Actions.run(new PopupCloseRunnable(this)),
                            Actions.removeActor()));
        } else {
            // The rating travels on to AcceptRateRunnable, so 5 stars ends as onUserRated(5).
            Timer.schedule(new RatePopupTask(this, count), 0.3f);
        }
    }
}
