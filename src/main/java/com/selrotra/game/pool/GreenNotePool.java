/*
 * Creates a Ball for the pool using the green idle sprite, or the orange one while the game
 * context is in orange mode.
 */
package com.selrotra.game.pool;

import com.selrotra.game.Ball;
import com.selrotra.model.BallType;

final class GreenNotePool extends ObjectPool {

    @Override
    protected final Object newObject() {
        return !PoolManager.gameContext.isOrangeMode()
                ? new Ball(PoolManager.gameContext.idleSprites[BallType.GREEN.ordinal()], PoolManager.gameContext)
                : new Ball(PoolManager.gameContext.idleSprites[BallType.ORANGE.ordinal()], PoolManager.gameContext);
    }
}
