/*
 * Pool of ShadowBall objects. Each gets the VIOLET idle sprite, or the ORANGE one if the context
 * reports a missed note when the object is created.
 */
package com.selrotra.game.pool;

import com.selrotra.game.ShadowBall;
import com.selrotra.model.BallType;

final class VioletOrOrangeBlockPool extends ObjectPool {
    @Override
    protected final Object newObject() {
        if (!PoolManager.gameContext.isNoteMissed())
            return new ShadowBall(PoolManager.gameContext.idleSprites[BallType.VIOLET.ordinal()], PoolManager.gameContext);
        else
            return new ShadowBall(PoolManager.gameContext.idleSprites[BallType.ORANGE.ordinal()], PoolManager.gameContext);
    }
}
