/*
 * Runnable handed to the view-scores button's bounce; it passes "score" and "leaderboard" to the
 * popup game's trackEvent.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.ui.GameAssets;

final class ViewScoresAction implements Runnable {
    private ViewScoresListener listener;

    ViewScoresAction(ViewScoresListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.popup.game.trackEvent("score", "leaderboard");
        GameAssets services = listener.popup.game.gameAssets;
    }
}
