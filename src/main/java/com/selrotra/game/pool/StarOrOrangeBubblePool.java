/*
 * Pool of Ball objects whose sprite is fixed at creation. It uses the STAR idle sprite, or the
 * ORANGE one once the context reports a missed note.
 */
package com.selrotra.game.pool;

import com.selrotra.game.Ball;
import com.selrotra.model.BallType;

final class StarOrOrangeBubblePool extends ObjectPool {
    @Override
    protected final Object newObject() {
        if (!PoolManager.gameContext.isNoteMissed()) return new Ball(PoolManager.gameContext.idleSprites[BallType.STAR.ordinal()], PoolManager.gameContext);
        else return new Ball(PoolManager.gameContext.idleSprites[BallType.ORANGE.ordinal()], PoolManager.gameContext);
    }
}
