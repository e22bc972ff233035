/*
 * Creates TrailParticle objects for the pool from the red active sprite of the shared game
 * context.
 */
package com.selrotra.game.pool;

import com.selrotra.game.TrailParticle;
import com.selrotra.model.BallType;

final class RedDotPool extends ObjectPool {
    @Override
    protected final Object newObject() {
        return new TrailParticle(PoolManager.gameContext.activeSprites[BallType.RED.ordinal()]);
    }
}
