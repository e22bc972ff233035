/*
 * Runnable with an empty body, used as the default callback in CoinPopup.
 */
package com.solsara.tapthemusic2.game.ui.panels;

final class NoopRunnable implements Runnable {
    NoopRunnable() {
    }

    public final void run() {
    }
}
