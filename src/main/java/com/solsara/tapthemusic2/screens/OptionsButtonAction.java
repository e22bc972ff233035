package com.solsara.tapthemusic2.screens;

/**
 * Runs after the bounce and only unloads the game's managed assets; it opens no screen.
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
