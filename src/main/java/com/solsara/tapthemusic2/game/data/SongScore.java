/*
 * Holds one song's best score and hit rate, with one slot per difficulty.
 */
package com.solsara.tapthemusic2.game.data;

public class SongScore {

    public String code;
    /**
     * Both arrays have this length, so difficulty indexes run from 0 to 2 and anything else
     * throws.
     */
    private static final int AVAILABLE_DIFFICULTIES = 3;
    public int[] maxScore = new int[AVAILABLE_DIFFICULTIES];
    public int[] hitrate = new int[AVAILABLE_DIFFICULTIES];
}
