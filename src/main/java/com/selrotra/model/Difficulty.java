/*
 * Four difficulty levels, declared EASY, MEDIUM, HARD, LEGEND at ordinals 0 to 3.
 */
package com.selrotra.model;

public enum Difficulty {

    EASY,
    MEDIUM,
    HARD,
    LEGEND

}
