package com.selrotra.game.data.songs;

import com.selrotra.screens.SongSelectScreen;

/**
 * Wraps a single song-select item state.
 */
public final class SongStyleHolder {
        /**
         * The style that represents of song in the game
         */
        private SongSelectScreen.ItemState style;

        /**
         * Get the style of the song
         */
        public final SongSelectScreen.ItemState getStyle() {
            return style;
        }


        /**
         * Set the style for a song
         */
        public final void setStyle(SongSelectScreen.ItemState style) {
            this.style = style;
        }

}
