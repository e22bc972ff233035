/*
 * Event carrying the chosen song as a SongInfo tagged SongId.SELECTEDSONG, built once from the
 * song and atlas names; getSongInfo returns that same object.
 */
package com.selrotra.events;

import com.selrotra.markers.Marker;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.SongId;

public class SongSelectedEvent implements Marker {

    private final SongInfo songInfo;

    public SongSelectedEvent(String songName, String atlasName, float bpm) {
        songInfo = new SongInfo(SongId.SELECTEDSONG, songName, atlasName, 0.0F);
    }

    public final SongInfo getSongInfo() {
        return songInfo;
    }
}
