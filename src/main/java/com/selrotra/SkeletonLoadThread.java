package com.selrotra;

import com.b.a.b;
import com.b.a.g;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

final class SkeletonLoadThread extends Thread {
	private SkeletonLoadedCallback callback = null;

	SkeletonLoadThread(SkeletonLoadedCallback callback, String name) {
		super(name);
		this.callback = callback;

	}

	@Override
	public final void run() {

		FileHandle skeletonFile = Gdx.files.internal(this.callback.skeletons.jsonFile);
		callback.skeletons.skeletonData = this.callback.skeletons.skeletonLoader.a(skeletonFile);


		// create the girl skeleton
		SkeletonAssets.girlSkeleton = new g(callback.skeletons.skeletonData);
		SkeletonAssets.girlSkeleton.a("girl1");

		// Applied to the shared data after the girl skeleton exists and before the boy's data is
		// read, so the boy's separate copy does not receive it.
		callback.skeletons.skeletonData.c("guitar");

		SkeletonAssets.girlSkeleton.a();

		// the boy skeleton reads its own copy of the skeleton data
		SkeletonAssets.boySkeleton  = new g(callback.skeletons.skeletonLoader.a(skeletonFile));
		SkeletonAssets.boySkeleton.a("boy1");
		SkeletonAssets.boySkeleton.a();


		// mix times for the general animations
		b mixData = new b(callback.skeletons.skeletonData);
		mixData.a("general1", "general2", 0.2f);
		mixData.a("general2", "general3", 0.2f);
		mixData.a("general3", "general4", 0.2f);
		mixData.a("general4", "general5", 0.2f);
		mixData.a("general5", "general6", 0.2f);
		mixData.a("general6", "general1", 0.2f);

		// mix times for the map animations, kept with the general ones
		callback.skeletons.mixData = mixData;
		callback.skeletons.mixData.a("map1", "map2", 0.2f);
		callback.skeletons.mixData.a("map2", "map3", 0.2f);
		callback.skeletons.mixData.a("map3", "map4", 0.2f);
		callback.skeletons.mixData.a("map4", "map1", 0.2f);

		// mix times for the idle animations
		mixData.a("idle1", "idle2", 0.2f);
		mixData.a("idle2", "idle3", 0.2f);
		mixData.a("idle3", "idle1", 0.2f);

		// Set last so readers never see loaded before the skeletons and mix data are assigned.
		callback.skeletons.loaded = true;

	}


}
