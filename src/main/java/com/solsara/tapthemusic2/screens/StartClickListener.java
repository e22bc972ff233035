package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.selrotra.screens.GameplayScreen;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Pause-button handler. It bounces the button and then runs the owner's tickRunnable.
 */
final class StartClickListener extends ClickListener {

    private GameStage owner;
    private final GameplayScreen result;

    StartClickListener( final GameStage paramStage,
            final GameplayScreen paramGameplayScreen) {
        super();
        this.setOwner(paramStage);
        this.result = paramGameplayScreen;
    }

    @Override
    public final void clicked(final InputEvent paramInputEvent,
            final float paramFloat1, final float paramFloat2) {
        // Nothing happens while a popup is shown or once health has reached zero, so the pause
        // cannot retrigger over an open popup or after a fail.
        if ((!this.owner.popupShown)
                && (this.result.getHealth() > 0.0F)) {
            EffectCache.bounceActor(PopupGenericResources.getInstance()
                    .getSound(), this.owner.pauseButton,
                    this.owner.tickRunnable);
        }
        super.clicked(paramInputEvent, paramFloat1, paramFloat2);
    }

    private void setOwner(final GameStage paramStage) {
        this.owner = paramStage;
    }
}
