/*
 * Walks a folder tree on a background thread, looking for MP3 and OGG files, turns each into a
 * SongInfo from its metadata and appends new ones to the caller's array. run does one full pass:
 * it scans recursively, sorts the array, reports the elapsed time through trackEvent and hands the
 * number of added songs to the IndexListener. SongFileFilter decides which entries are visited,
 * using the static helpers and path caches here. interrupt stops the walk at its next check, but
 * run still sorts and reports what was found.
 */
package com.selrotra.songscan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrotra.BaseGame;
import com.selrotra.screens.IndexListener;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.o.a.MusicMetadataReader;
import com.selrotra.model.SongId;

import java.io.File;
import java.io.FileFilter;
import java.util.HashSet;

public final class LocalSongScanner extends Thread {
    private long startTime;
    private int initialSize;
    private String rootPath;
    private Array<SongInfo> songs;
    private final IndexListener callback;
    private final FileFilter fileFilter = new SongFileFilter(this);
    /**
     * Matched anywhere in a path as plain substrings, not as whole folder names.
     */
    String systemPaths [] = {"/sys","/sbin","/system","/cache","/boot","/proc","/recovery","/dev","/etc","/tmp"};
    /**
     * Caches for isSystemPath, kept per scanner; each checked path lands in exactly one of the
     * two.
     */
    HashSet<String> knownSystemPaths = new HashSet<String>();
    HashSet<String> knownOtherPaths = new HashSet<String>();
    private int addedCount;

    public LocalSongScanner(String path, Array<SongInfo> songs, IndexListener callback) {
        this.rootPath = path;
        this.songs = songs;
        new Array<String>();
        this.callback = callback;
    }

    // Counts how often the character occurs in the string.
    static int countChar(String s, char c) {
        int count = 0;
        int length = s.length();
        for (int i = 0; i < length; i++) {
            if (s.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    // Tells whether the path lies in a system folder; results are cached per path.
    static boolean isSystemPath(LocalSongScanner scanner, String path) {
        if (scanner.knownSystemPaths.contains(path)) {
            return true;
        }
        if (scanner.knownOtherPaths.contains(path)) {
            return false;
        }
        // For example, "/storage/tmpmusic" contains "/tmp", so it is treated as a system path too.
        for (int i = scanner.systemPaths.length - 1; i >= 0; i--) {
            if (path.contains(scanner.systemPaths[i])) {
                scanner.knownSystemPaths.add(path);
                return true;
            }
        }
        scanner.knownOtherPaths.add(path);
        return false;
    }

    /**
     * Takes the text after the last dot and compares it ignoring case; a name with no dot is
     * compared whole, so a file named "mp3" also passes.
     */
    static boolean isSupportedAudio(String fileName) {
        String type = fileName.substring(fileName.lastIndexOf('.') + 1);
        return type.equalsIgnoreCase("mp3") || type.equalsIgnoreCase("ogg");
    }

    private void scanDirectory(String path) {
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // scanned.
        File[] directories = new File(path).listFiles(fileFilter);
        if (directories != null) {
            // Per-directory counter used only in the log line.
            int songCounter = 1;
            for (int i = 0; i < directories.length&&!this.isInterrupted(); i++) {
                File file = directories[i];
                // Each subdirectory is scanned fully when it is reached, before the next entry
                // here.
                if (file.isDirectory()&&!this.isInterrupted()) {
                    this.scanDirectory(file.getAbsolutePath());
                } else {
                    FileHandle absoluteHandle = Gdx.files.absolute(file.getAbsolutePath());
                    if (!this.isInterrupted()) {
                        SongInfo songInfo = new SongInfo();
                        MusicMetadataReader metadataReader = BaseGame.instance.getMetadataReader();
                        songInfo.name = metadataReader.getTitle(file);
                        // Title text is cut to at most 64 characters.
                        songInfo.name = songInfo.name.substring(0,(songInfo.name.length()<64)?songInfo.name.length():64);
                        // code mirrors the name and is updated together with it below.
                        songInfo.code = songInfo.name;
                        songInfo.genre = metadataReader.getGenre(file);
                        songInfo.lenght = metadataReader.getDuration(file);
                        // A title of one character or fewer is replaced by the file name without
                        // extension, also capped at 64.
                        if(songInfo.name.length()<=1) {
                            songInfo.name = absoluteHandle.nameWithoutExtension().substring(0,(absoluteHandle.nameWithoutExtension().length()<64)?absoluteHandle.nameWithoutExtension().length():64);
                            songInfo.code = songInfo.name;
                        }
                        songInfo.path = absoluteHandle.path();
                        songInfo.id = SongId.SELECTEDSONG;
                        // contains with identity false compares with SongInfo.equals, so a song
                        // equal to one already in the list is skipped.
                        if (!this.isInterrupted() && (!songs.contains(songInfo, false))) {
                            this.songs.add(songInfo);
                            Gdx.app.log(this.getClass().getName() + " id:" + this.getId(), "Song"+songCounter
                                    + "Added: " + songInfo.id + "-" + songInfo.name + "-" + songInfo.path.substring(0,songInfo.path.lastIndexOf("/")));
                            songCounter++;
                        }
                    }
                }
            }
        }
    }
    @Override
	public final void interrupt() {
        super.interrupt();
        Gdx.app.log(this.getClass().getName() + " id:" + this.getId(), " thread interrupted");
    }
    @Override
	public final void run() {
        this.startTime = System.currentTimeMillis();
        this.initialSize = songs.size;
        this.scanDirectory(this.rootPath);
        // Sorts by SongInfo's natural order, covering songs that were already in the array as well
        // as new ones.
        songs.sort();
        // The scan only appends, so the difference is the number added: 12 songs before and 20
        // after give 8.
        this.addedCount = Math.abs(this.initialSize-this.songs.size);
        BaseGame.instance.trackEvent("loading", System.currentTimeMillis() - this.startTime, "local_songs", "local_songs");
        // The callback runs on this scanner thread, not on the thread that started it.
        this.callback.onIndexChanged(this.addedCount);
    }
}
