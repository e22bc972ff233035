package com.selrotra.n.a;

import com.badlogic.gdx.Gdx;

/**
 * Logic Controller class of achievements
 */
public final class AchievementsHandler {

    private AchievementRegistry registry;

    public AchievementsHandler(final AchievementServiceProvider provider) {
        // The registry is fetched once here. A provider that later returns a different registry is
        // not seen.
        this.registry = provider.getRegistry();
    }

    /**
     * Runs the action registered for the achievement; an unregistered name is only logged.
     */
    public final void unlock(final String name) {
        // Only IllegalArgumentException is caught, so one thrown by the action itself is also just
        // logged.
        try {
            final Runnable action = this.registry.getAction(name);
            action.run();
        } catch (IllegalArgumentException e) {
            Gdx.app.log("AchievementsHandler", e.getMessage());
        }
    }

}
