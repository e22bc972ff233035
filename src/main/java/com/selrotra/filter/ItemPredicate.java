/*
 * Single test that decides whether a given Marker is accepted.
 */
package com.selrotra.filter;

import com.selrotra.markers.Marker;

public interface ItemPredicate {
    boolean accept(Marker m);
}
