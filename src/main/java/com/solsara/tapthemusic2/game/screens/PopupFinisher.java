/*
 * Closes the screen's popup after the confirm dialog fades, reaching the screen through hider,
 * task, fade step and rate popup runnable.
 */
package com.solsara.tapthemusic2.game.screens;

final class PopupFinisher implements Runnable {
    private RatePopupHider parent;

    PopupFinisher(RatePopupHider parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        LevelWonScreen.closePopup(this.parent.owner.owner.owner.screen);
    }
}
