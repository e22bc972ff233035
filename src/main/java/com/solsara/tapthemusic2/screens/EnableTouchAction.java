/*
 * Runnable that turns touch back on for the current screen's stage actors, then calls the optional
 * close callback.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrotra.BaseGame;
import com.solsara.tapthemusic2.game.ui.panels.PanelCloseCallback;

final class EnableTouchAction implements Runnable {
    private final PanelCloseCallback screen;

    EnableTouchAction(PanelCloseCallback screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // getActors returns only the stage root's direct children, so nested actors keep their own
        // touchable setting.
        for (Actor actor : BaseGame.instance.currentScreen.stage.getActors()) {
            actor.setTouchable(Touchable.enabled);
        }
        // With a null callback only touch is restored.
        if (null != screen) {
            screen.onClose();
        }
    }
}
