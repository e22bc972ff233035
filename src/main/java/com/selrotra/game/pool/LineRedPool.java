/*
 * Creates RedFallingBall objects for the pool from the shared game context.
 */
package com.selrotra.game.pool;

import com.selrotra.game.RedFallingBall;

final class LineRedPool extends ObjectPool {
    @Override
    protected final Object newObject() {
        return new RedFallingBall(PoolManager.gameContext);
    }
}
