/*
 * Timer task that, when fired, reports a level win to the game assets through the screen's game.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.utils.Timer;

final class DelayedStartTask extends Timer.Task {
    private LevelWonScreen screen;

    DelayedStartTask(LevelWonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.game.gameAssets.onLevelWin();
    }
}
