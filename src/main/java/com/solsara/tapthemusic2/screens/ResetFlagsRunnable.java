package com.solsara.tapthemusic2.screens;

/**
 * Clears the star bar and bonus flags of the stage.
 */
final class ResetFlagsRunnable implements Runnable {
    private GameStage target;

    ResetFlagsRunnable(GameStage stage) {
        target = stage;
    }

    @Override
    public final void run() {
        // Both flags are cleared together so the next pass starts with neither the star bar nor
        // the bonus showing.
        target.starBarShown = false;
        target.bonusActive = false;
    }
}
