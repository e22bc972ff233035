/*
 * Handles acceptance of the Google Play rate dialog: runs the supplied callback, logs the choice,
 * stores that the player has rated, reports the rating to the game assets and opens app rating.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseGame;
import com.selrotra.model.SettingKey;
import com.solsara.tapthemusic2.ProgressManager;

final class AcceptRateRunnable implements Runnable {
    private final Runnable onAccept;
    private final int rateCount;

    AcceptRateRunnable(Runnable onAccept, int rateCount) {
        this.onAccept = onAccept;
        this.rateCount = rateCount;
    }

    @Override
    public final void run() {
        this.onAccept.run();
        Gdx.app.log("Rate confirmation", "User accepted submission");
        // Saving HASRATE keeps RateCheckRunnable from offering the rate popup again.
        ProgressManager.save(SettingKey.HASRATE, true);
        BaseGame.instance.gameAssets.onUserRated(this.rateCount);
        BaseGame.instance.gameAssets.rateApp();
    }
}
