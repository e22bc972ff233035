/*
 * Uses the orange sprite with BLUE as its color, but orangeMode makes FallingBall free it to the
 * orange pool instead of the blue one.
 */
package com.selrotra.game;

import com.selrotra.model.BallType;
import com.selrotra.screens.GameplayScreen;

public final class OrangeFallingBall extends FallingBall {
    public OrangeFallingBall(GameplayScreen game) {
        super(game, BallType.BLUE, game.hitSprites[BallType.ORANGE.ordinal()]);
        orangeMode = true;
    }

    @Override
    public final void act(float dt) {
        super.act(dt);
    }
}
