package com.solsara.tapthemusic2.game.screens;

import com.selrotra.ScreenType;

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
        // Through the loading screen, which loads the menu's package before the menu is built.
        listener.parent.game.show(ScreenType.MENU);
    }
}
