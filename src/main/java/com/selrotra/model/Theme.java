/*
 * Four themes, DEFAULT, STYLE, FLAMES and VRAY, at ordinals 0 to 3.
 */
package com.selrotra.model;

public enum Theme {

    DEFAULT,
    STYLE,
    FLAMES,
    VRAY

}
