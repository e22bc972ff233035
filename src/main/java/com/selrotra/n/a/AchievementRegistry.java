package com.selrotra.n.a;

import java.util.HashMap;

/**
 * The Registry where we can subscribe Achievements for global use
 */

public final class AchievementRegistry {

    /**
     * One action per name. A duplicate is rejected rather than replacing the first one.
     */
    private HashMap<String, Runnable> callbacks = new HashMap<String, Runnable>();

    /**
     * Gets an action associated to an achievement name if it was registered before
     *
     * @param name The achievement name
     * @return The action we associate the name with
     */
    public final Runnable getAction(final String name) {
        // Checks the key rather than the returned value, so a name registered with a null callback
        // still counts as registered.
        if (!callbacks.containsKey(name))
            throw new IllegalArgumentException("Achievement with key " + name + " is not registered.");
        return callbacks.get(name);
    }

    /**
     * Registers an action for an achievement name
     *
     * @param name     The achievement name
     * @param callback The action we want to associate with the name
     */
    public final void register(final String name, final Runnable callback) {
        // Registering the same name twice throws, so the first action is always the one kept.
        if (callbacks.containsKey(name))
            throw new IllegalArgumentException("Achievement with key " + name + " already registered.");
        callbacks.put(name, callback);
    }
}
