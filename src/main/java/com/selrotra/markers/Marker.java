/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package com.selrotra.markers;

public interface Marker {

}
