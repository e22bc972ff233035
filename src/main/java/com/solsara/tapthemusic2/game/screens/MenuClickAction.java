/*
 * Runs as the follow-up of the menu button bounce and calls the game's navigateBack through the
 * listener's screen.
 */
package com.solsara.tapthemusic2.game.screens;

final class MenuClickAction implements Runnable {
    private MenuClickListener parent;

    MenuClickAction(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.screen.game.navigateBack();
    }
}
