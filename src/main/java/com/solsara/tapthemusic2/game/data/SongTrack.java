/*
 * Holds the list of StringInfo entries that make up one song's track, read from JSON by the
 * handler.
 */
package com.solsara.tapthemusic2.game.data;

import com.badlogic.gdx.utils.Array;
import com.selrotra.game.data.StringInfo;

public class SongTrack {

    private Array<StringInfo> arrStrings;

    /**
     * Starting with an empty Array means an instance built here never returns null from
     * getArrStrings.
     */
    public SongTrack() {
        arrStrings = new Array<StringInfo>();
    }

    public Array<StringInfo> getArrStrings() {
        return arrStrings;
    }
}
