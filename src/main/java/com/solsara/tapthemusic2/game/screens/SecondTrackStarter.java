package com.solsara.tapthemusic2.game.screens;

import com.selrotra.GameSettings;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Starts the second star's effect and sound; reaches the screen through its ScalePulseRunnable.
 */
final class SecondTrackStarter implements Runnable {
    private ScalePulseRunnable screen;

    SecondTrackStarter(ScalePulseRunnable screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.screen.starEffects[1].getEffect().start();

        PopupGenericResources.playSound(PopupGenericResources.starSounds[1], GameSettings.volume);
    }
}
