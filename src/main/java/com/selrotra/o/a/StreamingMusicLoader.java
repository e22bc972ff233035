package com.selrotra.o.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class StreamingMusicLoader extends SynchronousAssetLoader<StreamingMusic, StreamingMusicLoader.StreamingLoaderParameters> {

    private boolean external = false;

    public StreamingMusicLoader(final FileHandleResolver file) {
        super(file);
        // The flag is always true after construction, so any call with parameters opens fileName
        // as an absolute path.
        this.external = true;
    }

    @Override public final Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file, final StreamingLoaderParameters parameter) {
        return null;
    }

    @Override public final StreamingMusic load(final AssetManager assetManager, final String fileName, final FileHandle file, final StreamingLoaderParameters parameter) {
        if (parameter != null) {
            return external ? new StreamingMusic(Gdx.files.absolute(fileName)) : new StreamingMusic(Gdx.files.internal(fileName));
        } else {
            return new StreamingMusic(resolve(fileName));
        }
    }

    public static final class StreamingLoaderParameters extends AssetLoaderParameters<StreamingMusic> {
        /**
         * load does not read this field. The loader's own external flag decides instead.
         */
        boolean external;

        public StreamingLoaderParameters() {
        }

        public StreamingLoaderParameters(final byte absolute) {
            this.external = false;
        }

    }

}
