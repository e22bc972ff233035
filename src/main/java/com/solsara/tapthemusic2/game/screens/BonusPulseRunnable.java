/*
 * Pulses the third star of the level-won screen: scales it to 1.1 over 0.2 s, starts its effect
 * and sound through ThirdTrackStarter, then returns to full size over 0.1 s.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class BonusPulseRunnable implements Runnable {
    final LevelWonScreen screen;

    BonusPulseRunnable(LevelWonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Index 2 exists as a star only for a result of three or more stars.
        if (this.screen.starCount > 2) {
            this.screen.stars[2].addAction(Actions
                    .sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.run(new ThirdTrackStarter(this)),
                            Actions.scaleTo(1, 1, 0.1f)));
        }
    }
}
