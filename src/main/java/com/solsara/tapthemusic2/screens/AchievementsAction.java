/*
 * Runnable handed to the achievements button's bounce; when run it passes "score" and "show
 * achievements" to the popup game's trackEvent.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.ui.GameAssets;

final class AchievementsAction implements Runnable {
    private AchievementsListener listener;

    AchievementsAction(AchievementsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.popup.game.trackEvent("score", "show achievements");
        GameAssets services = listener.popup.game.gameAssets;
    }
}
