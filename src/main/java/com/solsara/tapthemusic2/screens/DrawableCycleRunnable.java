/*
 * Runnable that steps the countdown image down one number per run, makes it transparent, and,
 * while input is enabled, adds a third to the health and moves the mania bar to match.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.screens.GameplayScreen;
import com.selrotra.widgets.ProgressBar;

final class DrawableCycleRunnable implements Runnable {

    private GameStage owner;
    /**
     * Starts at 1 and drops by one on each run. The first run shows numberImages[1], the second
     * numberImages[0], and later runs leave the drawable unchanged because the index is below
     * zero.
     */
    private int cycleIndex;

    DrawableCycleRunnable( final GameStage stage) {
        super();
        this.setOwner(stage);
        this.cycleIndex = 1;
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        // step the countdown image down until the first number is reached
        if (this.cycleIndex >= 0) this.owner.readyImage.setDrawable(this.owner.numberImages[cycleIndex--]);
        // The alpha is set to zero on every run, so each new number starts fully transparent.
        owner.readyImage.getColor().a = 0f;
        if (this.owner.inputEnabled) {
            final GameplayScreen localGameplayScreen = this.owner.game;
            // Nothing here clamps the sum. A health of 0.9 is passed on as about 1.233, and any
            // limit is up to setHealth.
            localGameplayScreen.setHealth(1.0f / 3.0f + localGameplayScreen.getHealth());

            this.owner.maniaBar.setProgress(this.owner.game.getHealth(),
                    ProgressBar.defaultSpeed);
        }
    }
}
