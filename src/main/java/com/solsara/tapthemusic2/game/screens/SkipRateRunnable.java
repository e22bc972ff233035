/*
 * Handles the rate popup's "not now" answer: it moves the next prompt back, logs the choice, then
 * runs the close action.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;
import com.selrotra.model.StatKey;
import com.solsara.tapthemusic2.ProgressManager;

/**
 * "Not now" handler that defers the next rate prompt by 5 games.
 */
final class SkipRateRunnable implements Runnable {
    private final Runnable next;

    SkipRateRunnable(Runnable runnable) {
        next = runnable;
    }

    @Override
    public final void run() {
        int checkCount = ProgressManager.getInt(StatKey.CHECK_RATE_POPUP);
        // showRatePopup already saved plays plus 3, so adding 2 here makes it plus 5. For example,
        // 7 plays gives 10, then 12.
        ProgressManager.save(StatKey.CHECK_RATE_POPUP, checkCount + 5 - 3);
        Gdx.app.log("Rate popup", "User chose to skip rate till next 5 games.");
        next.run();
    }
}
