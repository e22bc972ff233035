package com.solsara.tapthemusic2.game.screens;

import com.selrotra.model.SettingKey;
import com.selrotra.model.StatKey;
import com.solsara.tapthemusic2.ProgressManager;

/**
 * Decides whether to offer the rate popup after a won level.
 */
final class RateCheckRunnable implements Runnable {
    private LevelWonScreen owner;

    RateCheckRunnable(LevelWonScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Shown only when not permanently skipped, not yet rated and the play count has reached the
        // stored threshold, e.g. 5 plays against a threshold of 5.
        if (!ProgressManager.getBoolean(SettingKey.ALWAYS_SKIP_RATE_POPUP)
                && !ProgressManager.getBoolean(SettingKey.HASRATE)
                && (ProgressManager.getInt(StatKey.PLAYEDTIMES) >=
                    ProgressManager.getInt(StatKey.CHECK_RATE_POPUP))) {
            this.owner.showRatePopup();
        }
    }
}
