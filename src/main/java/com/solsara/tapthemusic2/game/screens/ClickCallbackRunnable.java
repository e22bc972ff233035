package com.solsara.tapthemusic2.game.screens;

/**
 * Runs after the menu button's click effect has finished.
 */
final class ClickCallbackRunnable implements Runnable {
    private ButtonClickListener listener;

    ClickCallbackRunnable(ButtonClickListener listener1) {
        listener = listener1;
    }

    @Override
    public final void run() {
        // Reaches the game through the listener's dialog, so the dialog must still hold a valid
        // game when the effect completes.
        listener.parent.game.showMenu();
    }
}
