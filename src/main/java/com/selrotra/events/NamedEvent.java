/*
 * Event carrying a name string that the constructor stores as given and getName returns unchanged.
 */
package com.selrotra.events;

import com.selrotra.markers.Marker;

public class NamedEvent implements Marker {

    private String name;

    public NamedEvent(String name) {
        this.name = name;

    }

    public final String getName() {
        return name;
    }
 }
