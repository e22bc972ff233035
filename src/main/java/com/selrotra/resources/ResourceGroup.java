package com.selrotra.resources;

import com.badlogic.gdx.assets.AssetManager;

/**
 * The resources one screen needs, switched as a whole by ResourceRegistry.
 */
public abstract class ResourceGroup {
    private final ManagedResource[] resources;

    public ResourceGroup(ManagedResource... resources) {
        // The array is kept as passed, and getResources returns that same array.
        this.resources = resources;
    }

    public abstract String getKey();

    public final ManagedResource[] getResources() {
        return resources;
    }

    public final void load(AssetManager assetManager) {
        for (ManagedResource resource : resources) {
            resource.load(assetManager);
        }
    }

    public final void reset() {
        for (ManagedResource resource : resources) {
            resource.reset();
        }
    }

    /**
     * Runs once the group's files are loaded: each resource binds its loaded assets into its
     * properties, where the screen built next reads them.
     */
    public final void dispose() {
        // Nothing is freed here. Each resource's initialize runs, so this must wait until load has
        // finished.
        for (ManagedResource resource : resources) {
            resource.initialize();
        }
    }
}
