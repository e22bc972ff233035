package com.selrotra.o.a;

import com.audio.dummy.DummyMusic;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Disposable;
import com.selrotra.GameSettings;
import com.selrotra.resources.ResourceRegistry;

import java.util.Observable;
import java.util.Observer;

/**
 * The manager of all music (wrapper of memory usage and loading management)
 */
public final class MusicManager implements Disposable, Observer {

    /**
     * Created lazily. dispose clears it, so the next getInstance starts with no music and access
     * set to none.
     */
    private static MusicManager instance = null;

    /**
     * Caution de audio object could be null, so please check for that
     */
    private Music music = null;

    /**
     * If loading has ended
     */
    private boolean loaded = false;

    /**
     * The asset manager we gonna use to load the audio in the game
     */
    private AssetManager assetManager = ResourceRegistry.getInstance().getAssetManager();

    /**
     * Path to be used by the loader
     */
    private String path = null;

    /**
     * Task to load a audio asset
     */
    private MusicLoadTask loader = null;
    /**
     * Access flags used to determine if the program is allowed to read from storage
     */
    private StorageAccess access = StorageAccess.none;

    /**
     * none means access was never set. canPlayLocally treats it the same as canAccess.
     */
    public enum StorageAccess {
        none, canAccess, cannotAccess
    }

    private MusicManager() {
    }

    public final static MusicManager getInstance() {
        if (instance == null) instance = new MusicManager();
        return instance;
    }

    /**
     * Sets the storage access and logs it
     */
    public final void setAccess(final StorageAccess access) {
        this.access = access;
        Gdx.app.log("MusicLoader", access.toString());
    }

    public final boolean isSupported() {
        return false;
    }

    public final void unload() {
        // Unloads from the asset manager only when music was set, then clears all the load state.
        if (this.music != null) assetManager.unload(this.path);
        this.path = null;
        this.loader = null;
        this.music = null;
        this.loaded = false;
    }

    public final void takeLoadedMusic() {
        // Takes music out only when the asset manager reports the path as loaded. Otherwise music
        // keeps its previous value.
        if (assetManager.isLoaded(this.path)) {
            music = assetManager.get(this.path, Music.class);
        }
    }

    @Override public final void dispose() {
        this.music = null;
        MusicManager.instance = null;
    }


    public final Music getMusic() {
        // Never returns null. A new DummyMusic is handed out on each call while nothing is loaded.
        return music != null ? music : new DummyMusic();
    }

    public final boolean canPlayLocally() {
        // True only when no external storage is available and access is not cannotAccess.
        return !Gdx.files.isExternalStorageAvailable() && (access == StorageAccess.canAccess || access == StorageAccess.none);
    }

    public final boolean needsExternalStorage() {
        // True only when access was denied and external storage is available.
        return access == StorageAccess.cannotAccess && Gdx.files.isExternalStorageAvailable();
    }

    final class MusicLoadTask extends Observable implements Runnable {
        private AssetManager assets = assetManager;
        private Thread thread;
        private boolean done;

        public final Music createMusic() {
            return new DummyMusic();
        }

        public final void clear() {
            assets = null;
            thread = null;
        }

        public final String getPath() {
            return GameSettings.currentSong.path;
        }

        /**
         * After queuing the load, marks the task done and notifies observers. update then takes
         * the task's music and path and clears the task.
         */
        @Override public final void run() {
            assets.load(getPath(), Music.class, new MusicAssetLoader.MusicLoaderParameters(false));
            done = true;
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Reacts only to a MusicLoadTask. Any other observable is ignored.
     */
    @Override public final void update(Observable o, Object arg) {
        if (o instanceof MusicLoadTask) {
            MusicLoadTask task = (MusicLoadTask) o;
            this.music = task.createMusic();
            this.path = task.getPath();
            task.clear();
        }
    }
}
