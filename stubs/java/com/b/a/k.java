// Stand-in for com.b.a.k of the obfuscated skeleton-animation runtime the first commit names but
// does not hold. SkeletonLoadedCallback only constructs it and calls nothing on it.
package com.b.a;

public class k {
}
