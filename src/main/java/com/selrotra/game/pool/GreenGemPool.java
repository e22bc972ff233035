package com.selrotra.game.pool;

import com.selrotra.game.TrailParticle;
import com.selrotra.model.BallType;

/**
 * Pool of trail particles that all use the GREEN entry of activeSprites, indexed by enum ordinal.
 */
final class GreenGemPool extends ObjectPool {

    @Override
    protected final Object newObject() {
        return new TrailParticle(PoolManager.gameContext.activeSprites[BallType.GREEN.ordinal()]);
    }
}
