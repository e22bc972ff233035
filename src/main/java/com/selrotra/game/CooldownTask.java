/*
 * Scheduled by resumeCooldown for cooldownSeconds; when it fires, it restores normal streaming
 * music speed and ends the cooldown.
 */
package com.selrotra.game;

import com.badlogic.gdx.utils.Timer;
import com.selrotra.BaseGame;

final class CooldownTask extends Timer.Task {
    private GameTrack owner;

    CooldownTask(GameTrack owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseGame.instance.streamingMusic.setSpeed(1.0f);
        // With zero seconds left, resumeCooldown will not schedule another cooldown.
        this.owner.cooldownSeconds = 0;
        this.owner.cooldownRunning = false;
    }
}
