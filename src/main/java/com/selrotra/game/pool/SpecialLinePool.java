/*
 * Creates OrangeFallingBall objects for the pool, each flagged for orange mode before it is handed
 * out.
 */
package com.selrotra.game.pool;

import com.selrotra.game.OrangeFallingBall;

final class SpecialLinePool extends ObjectPool {

    @Override
    protected final Object newObject() {
        final OrangeFallingBall falling = new OrangeFallingBall(PoolManager.gameContext);
        falling.orangeMode = true;
        return falling;
    }
}
