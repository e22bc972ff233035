/*
 * Final step of the opening sequence: slides the TitleBar's slider down into view.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideTrackRunnable implements Runnable {
    private BounceThenOpenRunnable panel;

    SlideTrackRunnable(BounceThenOpenRunnable bounceThenOpen) {
        panel = bounceThenOpen;
    }

    public final void run() {
        // The target y is the panel height minus the slider height minus 55. A 100-pixel panel and
        // a 40-pixel slider, for example, give y = 5, reached in 0.4 seconds.
        panel.panel.slider.addAction(Actions.moveTo(panel.panel.slider.getX(), panel.panel.getHeight() - panel.panel.slider.getHeight() - 55.0f, 0.4f));
    }
}
