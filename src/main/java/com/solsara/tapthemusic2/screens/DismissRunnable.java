package com.solsara.tapthemusic2.screens;

import com.selrotra.screens.GameplayScreen;

/**
 * Closes the ad dialog without any reward and moves the result screen on.
 */
final class DismissRunnable implements Runnable {

    private GameStage owner;
    private final GameplayScreen result;

    DismissRunnable( final GameStage paramGameStage,
            final GameplayScreen paramGameplayScreen) {
        this.setOwner(paramGameStage);
        this.result = paramGameplayScreen;
    }

    private void setOwner(final GameStage paramStage) {
        this.owner = paramStage;
    }

    @Override
    public final void run() {
        // The dialog is also hidden here, so that PressFeedbackListener can show it again later.
        this.owner.adDialog.remove();
        this.owner.adDialog.setVisible(false);
        this.result.togglePause();
    }
}
