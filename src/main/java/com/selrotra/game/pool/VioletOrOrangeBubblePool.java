package com.selrotra.game.pool;

import com.selrotra.game.Ball;
import com.selrotra.model.BallType;

/**
 * The colour is fixed when an object is created, so pooled balls made before isNoteMissed() turns
 * true stay violet when reused.
 */
final class VioletOrOrangeBubblePool extends ObjectPool {
    @Override
    protected final Object newObject() {
        if (!PoolManager.gameContext.isNoteMissed()) return new Ball(PoolManager.gameContext.idleSprites[BallType.VIOLET.ordinal()], PoolManager.gameContext);
        return new Ball(PoolManager.gameContext.idleSprites[BallType.ORANGE.ordinal()], PoolManager.gameContext);
    }
}
