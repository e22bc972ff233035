/*
 * Holds a live list of SongEntry objects, which Json serialization fills and reads.
 */
package com.selrotra.game.data.songs;

import java.util.ArrayList;

public class SongEntryList {
    private ArrayList<SongEntry> entries = new ArrayList();

    public SongEntryList() {
    }

    public final ArrayList<SongEntry> getEntries() {
        return this.entries;
    }

}
