/*
 * Thirteen sprite variant names, written in lowercase unlike the other enums here.
 */
package com.selrotra.model;

public enum SpriteType {

    bluePatch,
    blueSmall,
    blueAdd,
    green,
    greenSmall,
    orange,
    red,
    redPatch,
    violetSearch,
    grey,
    fromphone,
    greenPatch,
    blue
}
