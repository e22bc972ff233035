/*
 * Keeps resource handles by name and drives an AssetManager with them. Atlas names are also listed
 * separately. load queues a FileResource's path and unload releases it, and the handle's loaded
 * flag stops either from running twice. Unloading an atlas also empties the sprite cache.
 */
package com.selrotra.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.util.Map;
import java.util.TreeMap;

public final class ResourceManager {
    private AssetManager assetManager;
    private Map<String, ResourceHandle> resources;
    private Array<String> atlasNames;
    private Map<String, Label.LabelStyle> labelStyles;
    private Map<String, Sprite> sprites;

    public ResourceManager(AssetManager assetManager) {
        this.resources = new TreeMap();
        this.atlasNames = new Array();
        this.labelStyles = new TreeMap();
        this.sprites = new TreeMap();
        this.assetManager = assetManager;
        System.out.println("Creating new ResourceManager");
    }

    public final void clear() {
        resources.clear();
        atlasNames.clear();
        sprites.clear();
        labelStyles.clear();
    }

    /**
     * A handle whose name is already registered replaces the old one. Atlas names are compared
     * with equals and kept once each, in insertion order.
     */
    public final void register(ResourceHandle resource) {
        String name = resource.getName();
        if (resource.getType() == ResourceHandle.ResourceType.TextureAtlas && !atlasNames.contains(name, false)) {
            atlasNames.add(name);
        }
        if (resources.containsKey(name)) {
            resources.remove(name);
        }
        resources.put(name, resource);
    }

    /**
     * This only queues the path, so the asset is usable only after the AssetManager has worked
     * through its queue. The loaded flag is set whether or not anything was queued.
     */
    public final void load(FileResource resource) {
        if (!resource.isLoaded()) {
            assetManager.load(resource.getPath(), resource.getAssetClass());
        }
        resource.setLoaded(true);
    }

    /**
     * The name must map to a FileResource, or the cast throws. The handle stays registered after
     * unloading. Removing an atlas name clears every cached sprite, not only that atlas's sprites.
     */
    public final void unload(String name) {
        FileResource resource = (FileResource) resources.get(name);
        if (resource == null) {
            Gdx.app.log("ResourceManager", "Couldnt retrieve " + name + ", doesnt exists or is invalid.");
            return;
        }
        if (resource.isLoaded()) {
            assetManager.unload(resource.getPath());
            resource.setLoaded(false);
        }
        if (atlasNames.removeValue(name, false)) {
            sprites.clear();
        }
    }
}
