/*
 * Falling ball preset with the blue hit sprite and BLUE color, so it goes back to the blue pool.
 */
package com.selrotra.game;

import com.selrotra.model.BallType;
import com.selrotra.screens.GameplayScreen;

public final class BlueFallingBall extends FallingBall {
    public BlueFallingBall(GameplayScreen game) {
        super(game, BallType.BLUE, game.hitSprites[BallType.BLUE.ordinal()]);
    }

    @Override
    public final void act(float dt) {
        super.act(dt);
    }
}
