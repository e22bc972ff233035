/*
 * A single shared registry that loads and resets ManagedResources in groups as the screen changes.
 * Call setAssetManager and setTransitions before switchGroup or loadResource, because both use
 * those fields. switchGroup looks up groups in the ScreenType map. It keeps loadedGroups at the
 * current group and loadedResources at everything loaded, including single resources added through
 * loadResource. disposeAll resets everything and disposes the asset manager.
 */
package com.selrotra.resources;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrotra.ScreenType;

public final class ResourceRegistry {
    /**
     * The first getInstance call creates this, and later calls share it.
     */
    private static ResourceRegistry instance;
    private AssetManager assetManager;
    private ObjectMap<ScreenType, ResourceGroup> transitions;
    private Array<ResourceGroup> loadedGroups;
    private Array<ManagedResource> loadedResources;

    private ResourceRegistry() {
        this.loadedGroups = new Array();
        this.loadedResources = new Array();
    }

    public static ResourceRegistry getInstance() {
        if (instance == null) {
            instance = new ResourceRegistry();
        }
        return instance;
    }

    public final AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * Searches linearly by key and returns the first match in load order, or null if none matches.
     */
    public final ManagedResource findResource(String key) {
        ManagedResource found = null;
        int i = 0;
        for (int l = loadedResources.size; i < l; ++i) {
            ManagedResource resource = loadedResources.get(i);
            if (resource.getKey().equals(key)) {
                found = resource;
                break;
            }
        }
        return found;
    }

    public final void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public final void setTransitions(ObjectMap<ScreenType, ResourceGroup> transitions) {
        this.transitions = transitions;
    }

    // Loads the group of the target screen; on later switches swaps the resources of the old group for the new one's.
    public final void switchGroup(ScreenType from, ScreenType to) {
        ResourceGroup toGroup;
        // If the target screen has no group, nothing changes.
        if (transitions.containsKey(to)) {
            // On the first switch the from screen is ignored. The group's own load call does the
            // loading, and its resources are only recorded here.
            if (loadedGroups.size == 0) {
                toGroup = transitions.get(to);
                toGroup.load(assetManager);
                loadedGroups.add(toGroup);
                ManagedResource[] groupResources;
                int count = (groupResources = toGroup.getResources()).length;
                for (int i = 0; i < count; ++i) {
                    ManagedResource resource = groupResources[i];
                    loadedResources.add(resource);
                }
            } else {
                // From here on, from must have a group in transitions; otherwise fromGroup is null
                // and getKey throws.
                ResourceGroup fromGroup = transitions.get(from);
                toGroup = transitions.get(to);
                // Groups with equal keys count as the same group, so nothing is reset or reloaded.
                if (fromGroup.getKey().equals(toGroup.getKey())) {
                    return;
                }
                ManagedResource[] fromResources = fromGroup.getResources();
                ManagedResource[] toResources = toGroup.getResources();
                // An old resource the new group does not hold is reset; a new resource not loaded yet
                // is loaded once. A resource both groups hold stays loaded.
                for (int i = 0; i < fromResources.length; i++) {
                    ManagedResource s = fromResources[i];
                    boolean shared = false;
                    for (int j = 0; j < toResources.length; j++) {
                        ManagedResource t = toResources[j];
                        if (s == t) {
                            shared = true;
                        }
                    }
                    if (!shared) {
                        s.reset();
                        loadedResources.removeValue(s, true);
                    }
                }
                // The check is by identity against every loaded resource, so nothing loaded
                // earlier is loaded again. Example: old group {A, B}, new group {B, C}, with C not
                // loaded yet. A is reset and dropped, B stays, and C is loaded.
                for (int j = 0; j < toResources.length; j++) {
                    ManagedResource t = toResources[j];
                    if (!loadedResources.contains(t, true)) {
                        t.load(assetManager);
                        loadedResources.add(t);
                    }
                }
                loadedGroups.removeValue(fromGroup, true);
                loadedGroups.add(toGroup);
            }
        }
    }

    public final void loadResource(ManagedResource resource) {
        resource.load(assetManager);
        loadedResources.add(resource);
    }

    /**
     * Afterwards the registry still holds the disposed asset manager until setAssetManager is
     * called again.
     */
    public final void disposeAll() {
        for (int i = 0, count = loadedGroups.size; i < count; ++i) {
            ResourceGroup group = loadedGroups.get(i);
            group.reset();
        }
        loadedGroups.clear();
        int i = 0;

        for (int l = loadedResources.size; i < l; ++i) {
            ManagedResource resource = loadedResources.get(i);
            resource.reset();
        }
        loadedResources.clear();
        assetManager.dispose();
    }

    /**
     * The resource is reset even if it is not in the list; the removal is by identity.
     */
    public final void unloadResource(ManagedResource resource) {
        resource.reset();
        loadedResources.removeValue(resource, true);
    }

    /**
     * This fails on an empty array if no switchGroup call has found a group yet.
     */
    public final ResourceGroup getCurrentGroup() {
        return loadedGroups.get(0);
    }
}
