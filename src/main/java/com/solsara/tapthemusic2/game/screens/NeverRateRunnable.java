/*
 * Handles the rate popup's "never" answer. It stores the always-skip setting as true, logs the
 * choice, then runs the action passed in, which showRatePopup supplies as its shared close action.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;
import com.selrotra.model.SettingKey;
import com.solsara.tapthemusic2.ProgressManager;

/**
 * "Never" handler that disables all future rate prompts.
 */
final class NeverRateRunnable implements Runnable {
    private final Runnable next;

    NeverRateRunnable(Runnable runnable) {
        next = runnable;
    }

    @Override
    public final void run() {
        ProgressManager.save(SettingKey.ALWAYS_SKIP_RATE_POPUP, true);
        Gdx.app.log("Rate popup", "User chose to never be asked to rate again.");
        next.run();
    }
}
