/*
 * Holds a live list of song code strings, returned through getCodes.
 */
package com.selrotra.game.data.songs;

import java.util.ArrayList;

public final class SongGroup {
    private ArrayList<String> codes = new ArrayList<>();


    public SongGroup() {
    }


    public final ArrayList<String> getCodes() {
        return this.codes;
    }


}
