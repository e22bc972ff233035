/*
 * Ends a ball's interactive phase: it stops touch input and clears active, and a ball that is
 * still visible is disabled and lowers health by the hit window before moving is set.
 */
package com.selrotra.game;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrotra.GameSettings;

final class HideRunnable implements Runnable {
    private Ball actor;

    HideRunnable(final Ball actor) {
        this.actor = actor;
    }

    /* (non-Javadoc)
      * @see java.lang.Runnable#run()
      */
    @Override
    public final void run() {
        actor.setTouchable(Touchable.disabled);
        actor.active = false;
        if (actor.isVisible()) {
            actor.disable();
            actor.game.lowerHealth(GameSettings.hitWindow);
        }
        actor.moving = true;
    }
}
