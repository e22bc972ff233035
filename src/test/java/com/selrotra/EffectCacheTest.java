package com.selrotra;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import org.junit.Test;

/** The particle effects of the menu and of the game: disposing one group leaves the other working. */
public class EffectCacheTest {

    /** A manager that holds the menu effect file only: the game effect file is already unloaded. */
    static final class Manager extends AssetManager {
        @Override
        public synchronized boolean isLoaded(String fileName) {
            // Every other file, the game effect file among them, reads as not loaded.
            return fileName.equals("data/effects/menuBubbles");
        }
    }

    @Test
    public void menuEffectsStillSpawnAfterTheGameEffectsAreDisposed() {
        EffectCache cache = EffectCache.getInstance().init(new Manager(), "data/effects/", "menu.atlas", "game.atlas");
        // Pools go straight into the cache's maps, so no effect file is read.
        cache.pools.put(cache.menuBubblesKey, new EffectCache.EffectPool(new ParticleEffect()));
        cache.pools.put(cache.fireEffectKey, new EffectCache.EffectPool(new ParticleEffect()));
        cache.menuAssets.add(cache.menuBubblesKey);
        cache.gameAssets.add(cache.fireEffectKey);
        // The menu pool is used once before the game group is disposed.
        cache.spawnEffect(cache.menuBubblesKey);

        // Only the keys listed in gameAssets may go; the menu pool must survive.
        cache.disposeGameAssets();

        assertNotNull(cache.spawnEffect(cache.menuBubblesKey).getEffect());
    }
}
