package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;
import com.selrotra.screens.GameplayScreen;
import com.solsara.tapthemusic2.ProgressManager;

/**
 * Requests the coin-offer video, credits COIN_REWARD coins, refreshes the score widget, closes and
 * hides the ad dialog, and toggles the gameplay screen's pause state, in that order.
 */
final class LevelCompleteRunnable implements Runnable {

    private GameStage owner;
    private final GameplayScreen screen;

    LevelCompleteRunnable( final GameStage stage,
            final GameplayScreen screen) {
        this.setOwner(stage);
        this.screen = screen;
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        BaseGame.instance.gameAssets.showCoinOfferVideo();

        // setCoins receives the current balance plus the reward.
        ProgressManager.setCoins(ProgressManager.getCoins() +
                ProgressManager.COIN_REWARD);
        // Runs after setCoins so that the widget can read the updated balance.
        this.owner.updateScoreWidget();
        this.owner.adDialog.remove();
        this.owner.adDialog.setVisible(false);
        this.screen.togglePause();
    }
}
