/*
 * Receives a callback from the AssetManager each time a particle effect finishes loading, and
 * registers that effect in the owning cache's pools.
 */
package com.selrotra;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

final class EffectLoadCallback implements AssetLoaderParameters.LoadedCallback{
	private EffectCache owner;

	EffectLoadCallback(EffectCache owner) {
		this.owner = owner;
	}

	@Override
	public final void finishedLoading(AssetManager manager, String fileName, Class type) {
		// The first load creates a pool; a reload after disposal reuses the existing pool and only
		// swaps in the new prototype.
		if (!owner.pools.containsKey(fileName)) {
			EffectCache.EffectPool effectPool = new EffectCache.EffectPool(manager.get(fileName, ParticleEffect.class));
			owner.pools.put(fileName, effectPool);
		}else{
			EffectCache.EffectPool effectPool = owner.pools.get(fileName);
			effectPool.setPrototype(manager.get(fileName, ParticleEffect.class));
		}
	}
	
}
