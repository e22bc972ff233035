/*
 * Falling ball preset with the green hit sprite and GREEN color, so it goes back to the green
 * pool.
 */
package com.selrotra.game;

import com.selrotra.model.BallType;
import com.selrotra.screens.GameplayScreen;

public final class GreenFallingBall extends FallingBall {
    public GreenFallingBall(GameplayScreen game) {
        super(game, BallType.GREEN, game.hitSprites[BallType.GREEN.ordinal()]);
    }

    @Override
    public final void act(float dt) {
        super.act(dt);
    }
}
