package com.selrotra.n.a;

/**
 * Defines all the providers that will make Achievements Work on this Game.
 */
public interface AchievementServiceProvider {
    /**
     * Gets the registry of the implementation.
     */
    AchievementRegistry getRegistry();
}
