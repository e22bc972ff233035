package com.selrotra.game.pool;

import com.selrotra.game.TrailParticle;
import com.selrotra.model.BallType;

/**
 * Pool of trail particles that all use the BLUE entry of activeSprites, indexed by enum ordinal.
 */
final class BlueGemPool extends ObjectPool {
    @Override
    protected final Object newObject() {
        return new TrailParticle(PoolManager.gameContext.activeSprites[BallType.BLUE.ordinal()]);
    }
}
