/*
 * Creates ShadowBall objects for the pool from the star idle sprite, whatever the orange mode.
 */
package com.selrotra.game.pool;

import com.selrotra.game.ShadowBall;
import com.selrotra.model.BallType;

final class StarLargeNotePool extends ObjectPool {

    @Override
    protected final Object newObject() {
        return new ShadowBall(PoolManager.gameContext.idleSprites[BallType.STAR.ordinal()],PoolManager.gameContext);
    }
}
