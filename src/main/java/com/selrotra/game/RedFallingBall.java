/*
 * Falling ball preset with the red hit sprite and RED color, so it goes back to the red pool.
 */
package com.selrotra.game;

import com.selrotra.model.BallType;
import com.selrotra.screens.GameplayScreen;

public final class RedFallingBall extends FallingBall {
    public RedFallingBall(GameplayScreen game) {
        super(game, BallType.RED, game.hitSprites[BallType.RED.ordinal()]);
    }

    @Override
    public final void act(float dt) {
        super.act(dt);
    }
}
