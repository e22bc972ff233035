package com.selrotra.l;

import java.io.File;

/**
 * Default implementation of music folder (the user's Music folder on Windows, Z:/Music otherwise)
 */
public final class DefaultMusicFolderProvider implements MusicFolderProvider {

    @Override public final File getFolder() {
        System.out.println(System.getProperties());
        // Only an os.name containing "Windows" picks the Music folder under the user's home. Every
        // other system gets Z: plus the separator, e.g. "Z:/Music" when the separator is "/".
        final String os = System.getProperty("os.name");
        final String userHome = System.getProperty("user.home");
        final String fileSeparator = System.getProperty("file.separator");
        if (os.contains("Windows")) return new File(userHome + fileSeparator + "Music");
        return new File("Z:" + fileSeparator + "Music");
    }
}
