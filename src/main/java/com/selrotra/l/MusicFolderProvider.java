package com.selrotra.l;

import java.io.File;

/**
 * A Music Folder Provide will tell where to get music from
 */
public interface MusicFolderProvider {
    /**
     * Returns the folder that music is read from. Each implementation decides the rule for its
     * platform.
     */
    File getFolder();
}
