/*
 * Supplies the file system root, a new File for "/" on each call, as the music folder.
 */
package com.selrotra.platform.files;

import com.selrotra.l.MusicFolderProvider;

import java.io.File;

public final class RootFileProvider implements MusicFolderProvider {
    /** Returns the file system root. */
    @Override
	public final File getFolder() {
        return new File("/");
    }
}
