/*
 * Fades the note image at the stored index of the game screen in over 0.15 seconds; the index is
 * fixed at construction.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FadeInLabelRunnable implements Runnable {
    private GameScreen screen;
    private final int index;

    FadeInLabelRunnable(GameScreen screen, int i) {
            this.screen = screen;
            this.index = i;
    }

    @Override
    public final void run() {
            screen.noteImages[index].addAction(Actions.fadeIn(0.15f));
    }
}
