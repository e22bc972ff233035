/*
 * Asks the global BaseGame instance to show the menu screen.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.selrotra.BaseGame;
import com.selrotra.ScreenType;

final class ShowMenuRunnable implements Runnable {
    ShowMenuRunnable() {
    }

    public final void run() {
        BaseGame.instance.show(ScreenType.MENU);
    }
}
