/*
 * Five colors, each with an explicit index from 0 to 4 that matches its ordinal.
 */
package com.selrotra.model;

public enum ColorIndex {
    RED(0),
    GREEN(1),
    BLUE(2),
    ORANGE(3),
    VIOLET(4);

    public final int index;

    ColorIndex(int index) {
        this.index = index;
    }
}
