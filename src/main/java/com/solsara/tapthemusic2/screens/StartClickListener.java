package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.selrotra.screens.GameplayScreen;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * When clicked, passes the click sound, the stage's pauseButton and the stage's tickRunnable to
 * EffectCache.bounceActor, but only while no popup is shown and health is above zero.
 */
final class StartClickListener extends ClickListener {

    private GameStage owner;
    private final GameplayScreen screen;

    StartClickListener( final GameStage stage,
            final GameplayScreen screen) {
        super();
        this.setOwner(stage);
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event,
            final float x, final float y) {
        // With health at exactly 0 the bounce is skipped, yet super.clicked below still runs in
        // every case.
        if ((!this.owner.popupShown)
                && (this.screen.getHealth() > 0.0F)) {
            EffectCache.bounceActor(PopupGenericResources.getInstance()
                    .getSound(), this.owner.pauseButton,
                    this.owner.tickRunnable);
        }
        super.clicked(event, x, y);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }
}
