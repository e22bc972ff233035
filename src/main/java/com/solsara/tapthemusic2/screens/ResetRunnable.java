package com.solsara.tapthemusic2.screens;

/**
 * Restart sequence. It hides the ready image, resets the game, and then resumes the countdown from
 * the highest number.
 */
final class ResetRunnable implements Runnable {
    private GameStage owner;

    ResetRunnable( final GameStage stage) {
        this.setOwner(stage);
    }

    @Override
    public final void run() {
        this.owner.game.setPaused(false);
        this.owner.readyImage.getColor().a = 1.0f;
        this.owner.readyImage.setVisible(false);

        // Index 2 is the first countdown image, and DrawableCycleRunnable continues from index 1.
        this.owner.readyImage.setDrawable(this.owner.numberImages[2]);

        if (!this.owner.inputEnabled) {
            // When input is disabled the game is stopped; when it is enabled the health is set to
            // 1.0 instead.
            this.owner.game.stopGame();
        } else {
            this.owner.game.setHealth(1.0f);
        }

        this.owner.resetGameImmediate();

        // The popup flag is cleared before the countdown resumes, so StartClickListener responds
        // again.
        this.owner.popupShown = false;
        this.owner.game.resumeCooldown();
        this.owner.resumeCountdown();
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }
}
