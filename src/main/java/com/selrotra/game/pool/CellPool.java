/*
 * Pool whose new entries are GreenFallingBall objects built from the shared PoolManager game
 * context.
 */
package com.selrotra.game.pool;

import com.selrotra.game.GreenFallingBall;

final class CellPool extends ObjectPool {
    @Override
    protected final Object newObject() {
        return new GreenFallingBall(PoolManager.gameContext);
    }
}
