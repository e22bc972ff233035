/*
 * A libGDX Timer task that ends orange mode on the owning stage's game screen when the timer fires
 * it.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.utils.Timer;

final class DelayedCallTask extends Timer.Task {

    private GameStage owner;

    DelayedCallTask( final GameStage stage) {
        this.setOwner(stage);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        this.owner.game.endOrangeMode();
    }
}
