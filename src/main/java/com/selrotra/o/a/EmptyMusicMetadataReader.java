/*
 * Implements the metadata reader without reading the file: every call returns a duration of 0 or
 * an empty title and genre.
 */
package com.selrotra.o.a;

import java.io.File;

public final class EmptyMusicMetadataReader implements MusicMetadataReader {
    @Override public final int getDuration(final File musicFile) {
        return 0;
    }

    @Override public final String getTitle(final File musicFile) {
        return "";
    }

    @Override public final String getGenre(final File musicFile) {
        return "";
    }
}
