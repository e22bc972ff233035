/*
 * Wraps the list of SongData entries that the handler's load reads from the songs JSON.
 */
package com.solsara.tapthemusic2.game.data;

import java.util.ArrayList;

public class SongListData {

    /**
     * The libGDX Json reader fills fields by name, so the JSON key must be arrTracks, not songs.
     */
    private ArrayList<SongData> arrTracks;

    public ArrayList<SongData> getSongs() {
        return arrTracks;
    }

    public void setSongs(ArrayList<SongData> arrTracks) {
        this.arrTracks = arrTracks;
    }
}
