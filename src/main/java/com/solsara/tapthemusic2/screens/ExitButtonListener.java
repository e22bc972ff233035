package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Exit click handler: bounces the score button with a no-op follow-up, so a click gives feedback
 * only.
 */
final class ExitButtonListener extends ClickListener {
    private MainMenuScreen screen;

    ExitButtonListener(MainMenuScreen menuScreen) {

        screen = menuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // NoOpAction gives the bounce effect a Runnable that does nothing.
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), screen.scoreButton, new NoOpAction());
        super.clicked(event, x, y);
    }
}
