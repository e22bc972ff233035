package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * On click, the more-games button bounces with the press sound, and a StopMusicRunnable runs
 * afterward.
 */
final class PopupClickListener extends ClickListener {
    MainMenuScreen owner;

    PopupClickListener( final MainMenuScreen paramMainMenuScreen) {
        this.setOwner(paramMainMenuScreen);
    }

    @Override
    public final void clicked(final InputEvent paramInputEvent,
            final float paramFloat1, final float paramFloat2) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getSound(),
                this.owner.moreGamesButton, new StopMusicRunnable(this));
        super.clicked(paramInputEvent, paramFloat1, paramFloat2);
    }

    private void setOwner(final MainMenuScreen paramScreen) {
        this.owner = paramScreen;
    }
}
