/*
 * Runnable handed to the submit button's bounce; it passes "score", "scoreshared" and the
 * settings' max level to the game's trackEvent.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;
import com.selrotra.ui.GameAssets;

final class SubmitScoreAction implements Runnable {
    private SubmitScoreListener listener;

    SubmitScoreAction(SubmitScoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // String concatenation turns the level into text: a max level of 12 becomes "12".
        listener.popup.game.trackEvent("score", "scoreshared", "score", "" + BaseGame.instance.settings.getMaxLevel());
        GameAssets services = listener.popup.game.gameAssets;
        BaseGame.instance.settings.getMaxLevel();
    }
}
