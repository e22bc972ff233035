/*
 * Starts the first star's particle effect and plays the first star sound at the current volume,
 * both taken from index 0.
 */
package com.solsara.tapthemusic2.game.screens;

import com.selrotra.GameSettings;
import com.solsara.tapthemusic2.PopupGenericResources;

final class FirstTrackStarter implements Runnable {
    private LevelWonScreen screen;

    FirstTrackStarter(LevelWonScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.starEffects[0].getEffect().start();

        PopupGenericResources.playSound(PopupGenericResources.starSounds[0], GameSettings.volume);
    }
}
