package com.solsara.tapthemusic2.game.screens;

import com.selrotra.GameSettings;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Runs at the peak of the third star's pulse, between scaling up and back down.
 */
final class ThirdTrackStarter implements Runnable {
    private BonusPulseRunnable parent;

    ThirdTrackStarter(BonusPulseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.screen.starEffects[2].getEffect().start();

        PopupGenericResources.playSound(PopupGenericResources.starSounds[2], GameSettings.volume);
    }
}
