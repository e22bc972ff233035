// Stand-in for com.b.a.b of the obfuscated skeleton-animation runtime the first commit names but
// does not hold: the mix times between animations of an i. Only a(from, to, duration), called by
// SkeletonLoadThread.
package com.b.a;

import com.badlogic.gdx.utils.ObjectFloatMap;

public class b {
	private final i data;
	private final ObjectFloatMap<String> mixes = new ObjectFloatMap<String>();

	public b(i data) {
		this.data = data;
	}

	public void a(String from, String to, float duration) {
		if (!data.animations.contains(from, false)) {
			throw new IllegalArgumentException("Animation not found: " + from);
		}
		if (!data.animations.contains(to, false)) {
			throw new IllegalArgumentException("Animation not found: " + to);
		}
		mixes.put(from + "\n" + to, duration);
	}
}
