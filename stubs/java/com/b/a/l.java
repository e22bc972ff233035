// Stand-in for com.b.a.l of the obfuscated skeleton-animation runtime the first commit names but
// does not hold. SkeletonLoadedCallback constructs it and sets its two flags, a(..) and b(..).
package com.b.a;

public class l {
	private boolean first;
	private boolean second;

	public void a(boolean value) {
		first = value;
	}

	public void b(boolean value) {
		second = value;
	}
}
