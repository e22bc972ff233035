/*
 * Runnable that shows the settings screen through the menu screen's game, reached via the listener
 * that created it.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.ScreenType;

final class SettingsNavigationAction implements Runnable {
    private SettingsButtonListener listener;

    SettingsNavigationAction(SettingsButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.screen.game.show(ScreenType.SETTINGS);
    }
}
