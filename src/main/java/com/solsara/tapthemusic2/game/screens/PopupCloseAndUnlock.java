/*
 * Dismisses the rate popup: starts a 0.3 s fade that removes it, closes the screen's popup at once
 * and makes the menu and achievements buttons touchable again.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PopupCloseAndUnlock implements Runnable {
    private LevelWonScreen screen;

    PopupCloseAndUnlock(LevelWonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.ratePopup.addAction(Actions
                .sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
        // Closing runs right away, not after the fade as on FadeOutStep's low-rating path.
        LevelWonScreen.closePopup(this.screen);
        this.screen.menuButton.setTouchable(Touchable.enabled);
        this.screen.achievementsButton.setTouchable(Touchable.enabled);
    }
}
