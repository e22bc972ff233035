package com.selrotra.game.pool;

import com.selrotra.game.TrailParticle;
import com.selrotra.model.BallType;

/**
 * Pool of trail particles that all use the VIOLET entry of activeSprites, indexed by enum ordinal.
 */
final class VioletGemPool extends ObjectPool {
    @Override
    protected final Object newObject() {
        return new TrailParticle(PoolManager.gameContext.activeSprites[BallType.VIOLET.ordinal()]);
    }
}
