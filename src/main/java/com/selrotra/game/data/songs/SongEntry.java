package com.selrotra.game.data.songs;

import com.selrotra.screens.SongSelectScreen;

/**
 * A song identified by its code. Name and style do not affect equality.
 */
public final class SongEntry {

    public SongEntry() {
    }

    public SongEntry(String name, String code, SongSelectScreen.ItemState style) {
        this.code = code;
        this.name = name;
        this.style = style;
    }

    /**
     * The name of the song
     */
    private String name;

    /**
     * The style that represents of song in the game
     */
    private SongSelectScreen.ItemState style;

    /**
     * The unique code of the song
     */
    private String code;

    /**
     * Get the name of the song
     */
    public final String getName() {
        return name;
    }

    /**
     * Set the style for a song
     */
    public final void setStyle(SongSelectScreen.ItemState style) {
        this.style = style;
    }

    /**
     * Set the name of the song
     */
    public final void setName(String name) {
        this.name = name;
    }



    /**
     * Get the song unique code
     */
    public final String getCode() {
        return code;
    }

    /**
     * Set the song unique code
     */
    public final void setCode(String code) {
        this.code = code;
    }

    /**
     * Get the style that represents of song in the game
     */
    public final SongSelectScreen.ItemState getStyle() {
        return style;
    }

    /**
     * Two entries are equal when their codes are equal, and two null codes count as equal.
     */
    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        } else {
            SongEntry other = (SongEntry) obj;

            if (code == null) {
                return other.code == null;
            } else {
                return code.equals(other.code);
            }
        }
    }

    /**
     * Matches equals by hashing only the code. For example, a null code gives 31 * 1 + 0 = 31.
     */
    @Override
    public final int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + (code == null ? 0 : code.hashCode());
        return result;
    }
}
