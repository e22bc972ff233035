/*
 * Runs when the AssetManager finishes loading the skeleton atlas. It wraps the loaded atlas,
 * creates the objects the skeleton holder needs from it, and stores them on that shared holder. It
 * then starts SkeletonLoadThread to read the skeleton file and set the holder's loaded flag. So
 * loaded is still false when this method returns.
 */
package com.selrotra;

import com.b.a.a.b;
import com.b.a.j;
import com.b.a.k;
import com.b.a.l;
import com.b.a.m;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Random;

final class SkeletonLoadedCallback implements AssetLoaderParameters.LoadedCallback {
	SkeletonAssets skeletons;

	SkeletonLoadedCallback(SkeletonAssets skeletons) {
		this.skeletons = skeletons;
	}

	@Override
	public final void finishedLoading (AssetManager assetManager, String fileName, Class type) {
		new Random(System.currentTimeMillis());

		// The atlas is fetched by the path that load stored on the holder, not by the fileName
		// argument.
		this.skeletons.textureAtlas = new b(this.skeletons.assetManager.get(this.skeletons.atlasFile,TextureAtlas.class));
		this.skeletons.skeletonLoader = new j(this.skeletons.textureAtlas);
		this.skeletons.skeletonLoader.a(0.75F);


		new k();
		new m("guitar1");
		this.skeletons.textureAtlas.a("guitar1", "guitar1");
		this.skeletons.textureAtlas.a("guitar2", "guitar2");
		this.skeletons.textureAtlas.a("guitar3", "guitar3");
		this.skeletons.textureAtlas.a("guitar4", "guitar4");

		this.skeletons.animationState = new l();
		this.skeletons.animationState.b(true);
		this.skeletons.animationState.a(true);
		// the skeleton data is read on a separate thread
		new SkeletonLoadThread(this, "LoadSkeletonThead").start();
	}

}
