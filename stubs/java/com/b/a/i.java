// Stand-in for com.b.a.i of the obfuscated skeleton-animation runtime the first commit names but
// does not hold: the skeleton data read by j. Only c(name), called by SkeletonLoadThread, which
// looks up a slot by name (its index, or -1).
package com.b.a;

import com.badlogic.gdx.utils.Array;

public class i {
	final float scale;
	final Array<String> bones = new Array<String>();
	final Array<String> slots = new Array<String>();
	final Array<String> skins = new Array<String>();
	final Array<String> animations = new Array<String>();

	i(float scale) {
		this.scale = scale;
	}

	public int c(String slotName) {
		return slots.indexOf(slotName, false);
	}
}
