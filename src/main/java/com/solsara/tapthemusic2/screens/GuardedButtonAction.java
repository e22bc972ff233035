package com.solsara.tapthemusic2.screens;

/**
 * Hides the screen overlay once the coin counter bounce finishes.
 */
final class GuardedButtonAction implements Runnable {
    private GuardedButtonListener listener;

    GuardedButtonAction(GuardedButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.screen.overlay.hide();
    }
}
