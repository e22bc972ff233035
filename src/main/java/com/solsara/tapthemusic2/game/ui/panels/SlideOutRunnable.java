/*
 * Moves the TitleBar's slider up to the panel height, keeping its x, over 0.26 seconds.
 * BounceThenOpenRunnable treats this position as closed.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideOutRunnable implements Runnable {
    private TitleBar panel;

    SlideOutRunnable(TitleBar titleBar) {
        panel = titleBar;
    }

    public final void run() {
        panel.slider.addAction(Actions.moveTo(panel.slider.getX(), panel.getHeight(), 0.26f));
    }
}
