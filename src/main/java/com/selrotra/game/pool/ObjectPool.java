/*
 * Base pool for game objects, starting with room for 32 free objects and keeping at most 64 free
 * ones.
 */
package com.selrotra.game.pool;

import com.badlogic.gdx.utils.Pool;

public abstract class ObjectPool<T> extends Pool<T> {
    public ObjectPool() {
        super(32, 64);
    }

    @Override
    public T obtain() {
        return super.obtain();
    }

    @Override
    public void free(final T object) {
        super.free(object);
    }
}
