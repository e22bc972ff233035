package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * When clicked, passes the button sound, the stage's menuButton and the stage's hideRunnable to
 * EffectCache.bounceActor, then lets ClickListener finish its own handling.
 */
final class ShopClickListener extends ClickListener {

    private GameStage owner;

    ShopClickListener( final GameStage stage) {
        super();
        this.setOwner(stage);
    }

    @Override
    public final void clicked(final InputEvent event,
            final float x, final float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance()
                .getButtonSound(), this.owner.menuButton,
                this.owner.hideRunnable);
        super.clicked(event, x, y);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }
}
