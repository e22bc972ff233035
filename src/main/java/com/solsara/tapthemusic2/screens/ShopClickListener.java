package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Menu-button handler. It bounces the button with the button sound, then runs the owner's
 * hideRunnable.
 */
final class ShopClickListener extends ClickListener {

    private GameStage owner;

    ShopClickListener( final GameStage paramGameStage) {
        super();
        this.setOwner(paramGameStage);
    }

    @Override
    public final void clicked(final InputEvent paramInputEvent,
            final float paramFloat1, final float paramFloat2) {
        // Unlike StartClickListener, this handler has no popup or health guard, so it acts on
        // every click.
        EffectCache.bounceActor(PopupGenericResources.getInstance()
                .getButtonSound(), this.owner.menuButton,
                this.owner.hideRunnable);
        super.clicked(paramInputEvent, paramFloat1, paramFloat2);
    }

    private void setOwner(final GameStage paramStage) {
        this.owner = paramStage;
    }
}
