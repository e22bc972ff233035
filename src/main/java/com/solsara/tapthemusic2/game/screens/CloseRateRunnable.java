/*
 * Logs that the player closed the rate popup before running the supplied close callback, so the
 * log entry always comes first.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;

final class CloseRateRunnable implements Runnable {
    private final Runnable onClose;

    CloseRateRunnable(Runnable onClose) {
        this.onClose = onClose;
    }

    @Override
    public final void run() {
        Gdx.app.log("Rate popup", "User closed rate popup.");
        this.onClose.run();
    }
}
