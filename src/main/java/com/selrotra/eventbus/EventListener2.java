/*
 * Callback that the event bus invokes once for each matching dispatched event.
 */
package com.selrotra.eventbus;

import com.selrotra.markers.Marker;

public interface EventListener2 {

    public void onEvent(Marker event);

}
