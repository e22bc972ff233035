/*
 * Logs that the player declined the rate dialog, then runs the supplied callback, which
 * RatePopupTask sets to the shared RatePopupHider.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;

final class CancelRateRunnable implements Runnable {
    private final Runnable onCancel;

    CancelRateRunnable(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public final void run() {
        Gdx.app.log("Rate confirmation", "User canceled submission");
        this.onCancel.run();
    }
}
