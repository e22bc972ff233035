package com.selrotra.game.data.songs;

import java.util.ArrayList;

/**
 * Top-level song data made of ordered groups; the list starts empty.
 */
public class SongCollection {
    private ArrayList<SongGroup> groups = new ArrayList();

    /**
     * The default Constructor
     */
    public SongCollection() {
    }

    /**
     * Get the groups of the song format from with the songs are organized.
     */
    public final ArrayList<SongGroup> getGroups() {
        return this.groups;
    }

}
