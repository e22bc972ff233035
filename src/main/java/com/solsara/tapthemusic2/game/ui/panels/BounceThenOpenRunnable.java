/*
 * Decides what a tap does based on where the TitleBar's slider sits, and either pulses the slider
 * or starts a bounce followed by a slide into view.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class BounceThenOpenRunnable implements Runnable {
    final TitleBar panel;

    BounceThenOpenRunnable(TitleBar titleBar) {
        panel = titleBar;
    }

    public final void run() {
        // A y below the panel height means the slider has already slid in. In that case it only
        // shrinks to 90% and back, 0.1 seconds each way.
        if (panel.slider.getY() < panel.getHeight()) {
            panel.slider.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
            return;
        }
        // Otherwise the slider is parked at the panel height or above. The target bounces with a
        // sound, and SlideTrackRunnable then moves the slider down.
        EffectCache.bounceActor(PopupGenericResources.getInstance().getSound(), panel.bounceTarget, new SlideTrackRunnable(this));
    }
}
