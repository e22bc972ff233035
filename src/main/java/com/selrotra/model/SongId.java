/*
 * Song identifiers; SELECTEDSONG tags the SongInfo that SongSelectedEvent builds, and GAMESONG is
 * declared last.
 */
package com.selrotra.model;

public enum SongId {

    SONG1TECHNO,
    SONG2TECHNO,
    SONG3TECHNO,
    SONG1ROCK,
    SONG2ROCK,
    SONG3ROCK,
    SONG1XMAS,
    SONG2XMAS,
    SONG3XMAS,
    SONG1METAL,
    SONG2METAL,
    SONG3METAL,
    SELECTEDSONG,
    GAMESONG

}
