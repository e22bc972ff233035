/*
 * Runnable that starts a 0.4-second fade of the menu's exit dialog and marks it invisible when the
 * fade ends. It calls navigateBack straight away rather than waiting for the fade.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.BaseGame;

final class HideOverlayAction implements Runnable {
    private MainMenuScreen screen;

    HideOverlayAction(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.exitDialog.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false)));
        BaseGame.instance.navigateBack();
    }
}
