/*
 * Runnable that asks the menu screen's game to show the help screen, reached through the listener
 * that created it.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.ScreenType;

final class HelpNavigationAction implements Runnable {
    private HelpButtonListener listener;

    HelpNavigationAction(HelpButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.screen.game.show(ScreenType.HELP);
    }
}
