// Stand-in for com.b.a.m of the obfuscated skeleton-animation runtime the first commit names but
// does not hold. SkeletonLoadedCallback only constructs it with a name and calls nothing on it.
package com.b.a;

public class m {
	final String name;

	public m(String name) {
		this.name = name;
	}
}
