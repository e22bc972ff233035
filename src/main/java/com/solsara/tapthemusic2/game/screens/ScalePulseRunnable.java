/*
 * Runs from the first star's animation sequence and gives the second star the same grow-and-settle
 * pulse, starting SecondTrackStarter when it reaches full size.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * After the first star scales, scales the second star.
 */
final class ScalePulseRunnable implements Runnable {
    final LevelWonScreen screen;

    ScalePulseRunnable(LevelWonScreen screen1) {
        screen = screen1;
    }

    @Override
    public final void run() {
        // The second star is on the stage only when at least two stars were earned; otherwise it
        // stays at scale zero.
        if (screen.starCount > 1) {
            Image star = screen.stars[1];
            star.addAction(Actions.sequence(
                    Actions.scaleTo(1.1f, 1.1f, 0.2f),
                    Actions.run(new SecondTrackStarter(this)),
                    Actions.scaleTo(1, 1, 0.1f)));
        }
    }
}
