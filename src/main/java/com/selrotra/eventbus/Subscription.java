/*
 * One bus registration, whose public fields EventBus.dispatch reads directly. Equality needs the
 * same event class and the same listener, and the filter plays no part, so EventBus keeps only the
 * first registration of each class and listener pair.
 */
package com.selrotra.eventbus;

import com.selrotra.markers.Marker;
import com.selrotra.filter.ItemPredicate;

final class Subscription {

    public Class<Marker> eventClass;
    public ItemPredicate filter;
    public EventListener2 listener;

    public Subscription(Class<Marker> _eventClass, ItemPredicate _filter, EventListener2 _listener){
        eventClass = _eventClass;
        filter = _filter;
        listener = _listener;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj.getClass().getName().equals(getClass().getName())) {
            Subscription other = (Subscription) obj;

            if (this.eventClass.equals(other.eventClass)) {
                if (this.listener.equals(other.listener)) {

                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        
        // Null fields count as 0, so with all three null the result is 31*31*31 = 29791.
        result = prime * result + ((eventClass == null) ? 0 : eventClass.hashCode());
        result = prime * result + ((filter == null) ? 0 : filter.hashCode());
        result = prime * result + ((listener == null) ? 0 : listener.hashCode());
        
        
        
        return result;
    }

}
