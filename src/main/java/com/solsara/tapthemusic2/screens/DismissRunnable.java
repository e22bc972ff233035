/*
 * Closes the ad dialog and then toggles the gameplay screen's pause state. The dialog is both
 * removed from its parent and hidden, and PressFeedbackListener only opens it again while it is
 * not visible.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.screens.GameplayScreen;

final class DismissRunnable implements Runnable {

    private GameStage owner;
    private final GameplayScreen screen;

    DismissRunnable( final GameStage stage,
            final GameplayScreen screen) {
        this.setOwner(stage);
        this.screen = screen;
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        this.owner.adDialog.remove();
        this.owner.adDialog.setVisible(false);
        this.screen.togglePause();
    }
}
