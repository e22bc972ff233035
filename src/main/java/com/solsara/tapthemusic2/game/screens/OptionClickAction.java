package com.solsara.tapthemusic2.game.screens;

/**
 * Runs when the achievements button bounce ends; shows the score box.
 */
final class OptionClickAction implements Runnable {
    private OptionClickListener parent;

    OptionClickAction(OptionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Added before the window and buttons, so it is brought over them first.
        this.parent.screen.scoreBox.toFront();
        this.parent.screen.scoreBox.show();
    }
}
