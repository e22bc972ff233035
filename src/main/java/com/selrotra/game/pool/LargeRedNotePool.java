/*
 * Creates a ShadowBall for the pool from the large red idle sprite, or from the orange sprite
 * while the game context is in orange mode.
 */
package com.selrotra.game.pool;

import com.selrotra.game.ShadowBall;
import com.selrotra.model.BallType;

final class LargeRedNotePool extends ObjectPool {
    @Override
    protected final Object newObject() {
        return !PoolManager.gameContext.isOrangeMode()
                ? new ShadowBall(PoolManager.gameContext.idleSprites[BallType.LARGERED.ordinal()], PoolManager.gameContext)
                : new ShadowBall(PoolManager.gameContext.idleSprites[BallType.ORANGE.ordinal()],PoolManager.gameContext);
    }
}
