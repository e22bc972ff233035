/*
 * Base for resources that keep their data in a string-keyed property map. Subclasses supply a key
 * and fill the map in load, and reset empties it.
 */
package com.selrotra.resources;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.ObjectMap;

public abstract class ManagedResource {
    public ObjectMap<String, Object> properties;
    private boolean initialized;

    public ManagedResource() {
        properties = new ObjectMap<String, Object>();
    }

    public abstract String getKey();

    public abstract void load(AssetManager assetManager);

    /**
     * This is an unchecked cast: the caller picks T, and a wrong choice throws ClassCastException
     * where the value is used.
     */
    public final <T> T get(String key) {
        return (T) properties.get(key);
    }

    public void reset() {
        properties.clear();
        initialized = false;
    }

    public void initialize() {
        if (!initialized) {
            initialized = true;
        }
    }
}
