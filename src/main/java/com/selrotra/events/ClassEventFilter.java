/*
 * Predicate that accepts an event only when its runtime class is the very class passed to the
 * constructor, so subclasses are rejected.
 */
package com.selrotra.events;

import com.selrotra.markers.Marker;
import com.selrotra.filter.ItemPredicate;

public final class ClassEventFilter implements ItemPredicate {
    private Class<?> classes[];

    public ClassEventFilter(Class<?> _class) {
        classes = new Class<?>[1];
        classes[0] = _class;
    }

    @Override
    public final boolean accept(Marker o) {
        boolean returnValue = false;
        // Scans the array from its last entry; holding one class, it makes a single comparison.
        for(int i = classes.length - 1; i >= 0; i--) {
            if(o.getClass() == classes[i]) {
                return true;
            }
        }
        return returnValue;
    }
}
