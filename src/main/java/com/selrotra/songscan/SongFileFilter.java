/*
 * Decides which entries LocalSongScanner lists: shallow non-system directories, and MP3 or OGG
 * files whose reported duration is 0 or at least 45 seconds.
 */
package com.selrotra.songscan;

import com.selrotra.BaseGame;

import java.io.File;
import java.io.FileFilter;

final class SongFileFilter implements FileFilter {
    private LocalSongScanner owner;
    SongFileFilter(LocalSongScanner owner) {
        this.owner = owner;
    }
    @Override
    public final boolean accept(File pathname) {
        boolean accepted = true;
        // shallow non-system directories are descended into
        if(pathname.isDirectory() && !LocalSongScanner.isSystemPath(owner, pathname.getAbsolutePath())) {
            // Depth is the separator count in the path: "/storage/emulated/0" (3) is accepted,
            // while deeper or system directories fall through to the audio test below.
            if(LocalSongScanner.countChar(pathname.getPath(), File.separatorChar)<4)return accepted;
        }
        if(!LocalSongScanner.isSupportedAudio(pathname.getName())) {
            accepted = false;
        } else {
            int durationInSeconds = BaseGame.instance.getMetadataReader().getDuration(pathname);
            // For example, 30 is rejected while 0 and 45 are kept.
            if ((durationInSeconds < 45) && (durationInSeconds != 0)) {
                accepted = false;
            }
        }
        return accepted;
    }

}
