/*
 * Runnable given to the settings back button; it asks the screen's game to navigate back.
 */
package com.solsara.tapthemusic2.screens;

final class SettingsBackAction implements Runnable {
    private SettingsScreen screen;

    SettingsBackAction(SettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.game.navigateBack();
    }
}
