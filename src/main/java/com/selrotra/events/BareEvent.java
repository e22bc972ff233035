/*
 * Event with no data, matched by BareEventFilter through its exact class name.
 */
package com.selrotra.events;

import com.selrotra.markers.Marker;

public class BareEvent implements Marker {
}
