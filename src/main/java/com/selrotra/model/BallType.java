/*
 * Ten ball kinds: five colors, star, pick and three large colored variants.
 */
package com.selrotra.model;

public enum BallType {
    RED,
    GREEN,
    BLUE,
    ORANGE,
    VIOLET,
    STAR,
    PICK,
    LARGERED,
    LARGEGREEN,
    LARGEBLUE
}
