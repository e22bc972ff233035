package com.selrotra.o.a;

import java.io.File;

/**
 * A metadata reader that gets basic information from an audio file
 */
public interface MusicMetadataReader {

    /**
     * The unit of the duration is left to each implementation.
     */
    int getDuration(File musicFile);

    String getTitle(File musicFile);

    String getGenre(File musicFile);
}
