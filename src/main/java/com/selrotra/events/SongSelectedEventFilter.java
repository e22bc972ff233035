/*
 * Predicate that accepts an event only when its runtime class name equals SongSelectedEvent's
 * exactly, so subclasses are rejected.
 */
package com.selrotra.events;

import com.selrotra.markers.Marker;
import com.selrotra.filter.ItemPredicate;

public final class SongSelectedEventFilter implements ItemPredicate {
    @Override
    public final boolean accept(Marker o) {
        return o.getClass().getName().equals(SongSelectedEvent.class.getName());
    }
}
