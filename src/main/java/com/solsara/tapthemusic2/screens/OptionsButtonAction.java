package com.solsara.tapthemusic2.screens;

/**
 * Runs after the rate button bounce and opens the store page to rate the app.
 */
final class OptionsButtonAction implements Runnable {
    private OptionsButtonListener listener;

    OptionsButtonAction(OptionsButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.screen.game.gameAssets.rateApp();
    }
}
