/*
 * Closes the screen's popup after FadeOutStep's low-rating fade, reaching the screen through the
 * step's owning RatePopupRunnable.
 */
package com.solsara.tapthemusic2.game.screens;

final class PopupCloseRunnable implements Runnable {
    private FadeOutStep parent;

    PopupCloseRunnable(FadeOutStep parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        LevelWonScreen.closePopup(this.parent.owner.screen);
    }
}
