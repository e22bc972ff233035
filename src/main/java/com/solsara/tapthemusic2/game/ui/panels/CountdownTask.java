/*
 * Timer task that counts the popup down by one on each run and shows the new value.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.utils.Timer;

final class CountdownTask extends Timer.Task {
    private CoinPopup popup;

    CountdownTask(CoinPopup coinPopup) {
        this.popup = coinPopup;
    }

    public final void run() {
        popup.countdown--;
        popup.counterLabel.setText(String.valueOf(popup.countdown));
        // Reacts only to exactly zero, so onDecline is called from here once per countdown.
        if (popup.countdown == 0) {
            popup.onDecline.run();
        }
    }
}
