/*
 * Wraps the stage's shutdown call in a Runnable, so code that expects a Runnable can trigger it.
 */
package com.solsara.tapthemusic2.screens;

/**
 * Runnable that calls GameStage.shutdown().
 */
final class ShutdownRunnable implements Runnable {
    private GameStage target;

    ShutdownRunnable(GameStage stage) {
        target = stage;
    }

    @Override
    public final void run() {
        target.shutdown();
    }
}
