/*
 * When clicked, passes the click sound, the owning MainMenuScreen's moreGamesButton and a new
 * StopMusicRunnable built with this listener to EffectCache.bounceActor, then lets ClickListener
 * finish its own handling.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class PopupClickListener extends ClickListener {
    MainMenuScreen owner;

    PopupClickListener( final MainMenuScreen screen) {
        this.setOwner(screen);
    }

    @Override
    public final void clicked(final InputEvent event,
            final float x, final float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getSound(),
                this.owner.moreGamesButton, new StopMusicRunnable(this));
        super.clicked(event, x, y);
    }

    private void setOwner(final MainMenuScreen screen) {
        this.owner = screen;
    }
}
