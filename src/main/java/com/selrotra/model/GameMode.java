/*
 * Four game modes, CAREER, CLASSIC, LEGEND and FROMPHONE, at ordinals 0 to 3.
 */
package com.selrotra.model;

public enum GameMode {

    CAREER,
    CLASSIC,
    LEGEND,
    FROMPHONE

}
