/*
 * Runs the TitleBar's notice by calling its play method.
 */
package com.solsara.tapthemusic2.game.ui.panels;

final class PlayNoticeRunnable implements Runnable {
    private TitleBar panel;

    PlayNoticeRunnable(TitleBar titleBar) {
        panel = titleBar;
    }

    public final void run() {
        panel.notice.play();
    }
}
