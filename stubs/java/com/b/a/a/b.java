// Stand-in for com.b.a.a.b of the obfuscated skeleton-animation runtime the first commit names but
// does not hold: an attachment loader over a TextureAtlas. Only the members SkeletonLoadedCallback
// calls: the constructor and a(name, region), which makes an atlas region known under a name.
package com.b.a.a;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

public class b {
	private final TextureAtlas atlas;
	private final ObjectMap<String, TextureAtlas.AtlasRegion> regions = new ObjectMap<String, TextureAtlas.AtlasRegion>();

	public b(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public void a(String name, String regionName) {
		TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);
		if (region == null) {
			throw new IllegalArgumentException("Region not found in atlas: " + regionName);
		}
		regions.put(name, region);
	}
}
