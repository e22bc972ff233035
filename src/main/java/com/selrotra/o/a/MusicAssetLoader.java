/*
 * Loads a libGDX Music object for an AssetManager synchronously, with no dependencies. The
 * parameters decide how the file name is opened: with parameters, as an absolute or an internal
 * path by their flag; without them, through the resolver given at construction.
 */
package com.selrotra.o.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * Music Asset loader (Internal and External API)
 */
public final class MusicAssetLoader extends SynchronousAssetLoader<Music, MusicAssetLoader.MusicLoaderParameters> {

    public MusicAssetLoader(final FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * Returning null declares that no other asset has to load first.
     */
    @Override public final Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file, final MusicLoaderParameters parameter) {
        return null;
    }

    @Override public final Music load(final AssetManager assetManager, final String fileName, final FileHandle file, final MusicLoaderParameters parameter) {
        if (null != parameter) {
            // The incoming file handle is not used here; the name is reopened, so an absolute flag
            // of false always means an internal path rather than the resolver's choice.
            if (parameter.absolute) return Gdx.audio.newMusic(Gdx.files.absolute(fileName));
            else return Gdx.audio.newMusic(Gdx.files.internal(fileName));
        } else {
            return Gdx.audio.newMusic(resolve(fileName));
        }
    }

    public static final class MusicLoaderParameters extends AssetLoaderParameters<Music> {
        boolean preload;
        boolean absolute;

        public MusicLoaderParameters() {
        }

        public MusicLoaderParameters(final boolean absolute) {
            this.preload = false;
            this.absolute = absolute;
        }

    }
}
