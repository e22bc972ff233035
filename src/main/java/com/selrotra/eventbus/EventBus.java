/*
 * Routes Marker events to listeners: dispatch delivers an event to each subscription whose class
 * is the event's class or a supertype of it, and whose filter is null or accepts it. getInstance
 * lazily creates the shared bus; dispose empties it and drops that reference, so the next
 * getInstance call builds a fresh one.
 */
package com.selrotra.eventbus;

import app.core.util.errors.Errors;

import com.badlogic.gdx.utils.Disposable;
import com.selrotra.markers.Marker;
import com.selrotra.filter.ItemPredicate;

import java.util.Vector;

public final class EventBus implements Disposable {

    private final Class<Marker> eventClass = Marker.class;
    private Vector<Subscription> subscriptions;
    private static EventBus instance = null;


    public final void dispatch(Marker m) {
        // Matches are gathered under the lock and called afterwards, so a listener that subscribes
        // during onEvent never alters the list being iterated.
        Vector<Subscription> targets = new Vector<Subscription>();

        synchronized (subscriptions) {
            for (Subscription subscription : subscriptions) {
                if (subscription.eventClass.isAssignableFrom(m.getClass())) {
                    if (subscription.filter == null || subscription.filter.accept(m)) {
                        targets.add(subscription);
                    }
                }
            }
        }

        for (Subscription target : targets) {
            target.listener.onEvent(m);
        }

    }


    public final void subscribe(Class eventClass, ItemPredicate filter, EventListener2 listener) {
        if (!this.eventClass.isAssignableFrom(eventClass)) {
            throw new Errors.InvalidEventClassException();
        }

        Subscription subscription = new Subscription(eventClass, filter, listener);

        synchronized (subscriptions) {
            // Duplicates are judged by Subscription.equals: same event class and listener,
            // whatever the filter.
            if (!subscriptions.contains(subscription)) {
                subscriptions.addElement(subscription);
            }
        }
    }


    public final void clear() {
        subscriptions.clear();
    }

    @Override
    public final void dispose() {
        subscriptions.clear();
        instance = null;
    }


    /*Singleton pattern */
    private EventBus() {
        subscriptions = new Vector<Subscription>();
    }

    public static EventBus getInstance() {

        if (instance == null) {
            instance = new EventBus();
        }

        return instance;
    }

}
