package com.solsara.tapthemusic2.screens;

/**
 * Shows the screen overlay (global scores) once the score button or coin counter bounce finishes.
 */
final class GuardedButtonAction implements Runnable {
    private MainMenuScreen screen;

    GuardedButtonAction(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.overlay.show();
    }
}
