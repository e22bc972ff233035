/*
 * Timer task that, when it fires, calls onGameOver on the game assets of the dialog it was built
 * with.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that hides the game's assets.
 */
final class DelayedHideTask extends Timer.Task {
    private GameOverDialog screen;

    DelayedHideTask(GameOverDialog screen1) {
        screen = screen1;
    }

    @Override
    public final void run() {
        screen.game.gameAssets.onGameOver();
    }
}
