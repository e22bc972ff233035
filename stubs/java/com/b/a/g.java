// Stand-in for com.b.a.g of the obfuscated skeleton-animation runtime the first commit names but
// does not hold: a skeleton built from an i. Only the members SkeletonLoadThread calls: a(skin),
// which selects a skin of the data, and a(), which returns it to its setup pose.
package com.b.a;

public class g {
	private final i data;
	private String skin;
	private boolean setupPose;

	public g(i data) {
		this.data = data;
	}

	public void a(String skinName) {
		if (!data.skins.contains(skinName, false)) {
			throw new IllegalArgumentException("Skin not found: " + skinName);
		}
		skin = skinName;
		setupPose = false;
	}

	public void a() {
		setupPose = true;
	}
}
