/*
 * Switches to the menu screen and slides the TitleBar's slider out.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class SlideOutThenShowRunnable implements Runnable {
    private TitleBar panel;

    SlideOutThenShowRunnable(TitleBar titleBar) {
        panel = titleBar;
    }

    public final void run() {
        Runnable runnable = new ShowMenuRunnable();
        // The run action comes first in the sequence, so the menu switch is requested before the
        // 0.26-second slide-out starts.
        panel.slider.addAction(Actions.sequence(Actions.run(runnable), Actions.moveTo(panel.slider.getX(), panel.getHeight(), 0.26f)));
    }
}
