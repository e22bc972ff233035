/*
 * Creates FallingNote objects for the pool from the shared game context.
 */
package com.selrotra.game.pool;

import com.selrotra.game.FallingNote;

final class FretPool extends ObjectPool {

    @Override
    protected final Object newObject() {
        return new FallingNote(PoolManager.gameContext);
    }
}
