/*
 * A lazily created single holder for a skeletal animation set. load queues the texture atlas on
 * the injected AssetManager. When the atlas finishes loading, the atlas parameter's callback and
 * the thread it starts fill the remaining fields and finally set loaded. isLoaded reads a volatile
 * flag, so a value written by that thread is visible to callers. dispose unloads the atlas if the
 * manager still holds it and clears the singleton, so the next getInstance builds a new holder.
 */
package com.selrotra;

import com.b.a.a.b;
import com.b.a.g;
import com.b.a.i;
import com.b.a.j;
import com.b.a.l;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public final class SkeletonAssets implements Disposable {

	private static SkeletonAssets instance = null;
	private static String atlasPath 	= "data/Animations/animGuitar1.atlas";
	private static String jsonPath 	= "data/Animations/animGuitar1.json";

	AssetManager assetManager;
	j skeletonLoader;
	l animationState;
	i skeletonData;
	private TextureAtlasLoader.TextureAtlasParameter atlasParams;
	String atlasFile;
	String jsonFile;
	static g girlSkeleton;
	static g boySkeleton;
	b textureAtlas;

	com.b.a.b mixData;

	volatile boolean loaded = false;

	/**
	 * Must be called before load, which queues the atlas on this manager, and before dispose,
	 * which unloads from it.
	 */
	public final void setAssetManager(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public static SkeletonAssets getInstance() {
		if (instance == null) {
			instance = new SkeletonAssets();
		}
		return instance;
	}

	protected SkeletonAssets() {
		atlasParams = new TextureAtlasLoader.TextureAtlasParameter();
		atlasParams.loadedCallback = new SkeletonLoadedCallback(this);
	}

	public final void load() {
		String atlasFile = SkeletonAssets.atlasPath;
		String skeletonFile = SkeletonAssets.jsonPath;
		// Cleared before queueing, so isLoaded reports false until the new load completes.
		this.loaded = false;
		this.atlasFile = atlasFile;
		this.jsonFile = skeletonFile;
		// This only queues the atlas. Loading happens as the AssetManager is updated, and the
		// callback set in the constructor then continues the work.
		assetManager.load(atlasFile, TextureAtlas.class, atlasParams);
	}

	public final boolean isLoaded() {
		return loaded;
	}

	@Override
	public final void dispose() {
		SkeletonAssets current = SkeletonAssets.instance;
		if (current.assetManager.isLoaded(current.atlasFile)) {
			current.assetManager.unload(current.atlasFile);
		}
		instance = null;

	}
}
