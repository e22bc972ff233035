/*
 * Runnable that calls init on the menu screen's game, reached through the listener that created
 * it.
 */
package com.solsara.tapthemusic2.screens;

final class PlayButtonAction implements Runnable {
    private PlayButtonListener listener;

    PlayButtonAction(PlayButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.screen.game.init();
    }
}
