/*
 * Ends bonus mode 12 seconds after activateBonusMode schedules it, unless starBonus is nonzero at
 * that moment.
 */
package com.selrotra.game;

import com.badlogic.gdx.utils.Timer;

final class ReleaseTask extends Timer.Task {
    private GameTrack owner;

    ReleaseTask(GameTrack owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.starBonus == 0.0f) {
            this.owner.bonusActive = false;
        }
    }
}
