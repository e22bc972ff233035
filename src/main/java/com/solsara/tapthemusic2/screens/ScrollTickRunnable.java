package com.solsara.tapthemusic2.screens;

import com.selrotra.screens.GameplayScreen;
import com.selrotra.widgets.ProgressBar;

/**
 * Runnable that, while input is enabled, sets the health to a third plus the current health,
 * then updates the mania bar to that health.
 */
final class ScrollTickRunnable implements Runnable {

    private GameStage owner;

    ScrollTickRunnable( final GameStage stage) {
        this.setOwner(stage);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        if (this.owner.inputEnabled) {
            final GameplayScreen localGameplayScreen = this.owner.game;
            // For example, a health of 0.5 becomes about 0.833.
            localGameplayScreen.setHealth(1.0f / 3.0f + localGameplayScreen.getHealth());

            this.owner.maniaBar.setProgress(this.owner.game.getHealth(),
                    ProgressBar.defaultSpeed);
        }
    }
}
