/*
 * Creates StreamingMusic objects for an AssetManager, synchronously and with no dependencies. Each
 * load builds a new instance, whose constructor copies the source to a temporary external file.
 * With parameters, the name is opened as an absolute path if external is set, else as an internal
 * one; without them the resolver picks the file.
 */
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

    public StreamingMusicLoader(final FileHandleResolver resolver) {
        super(resolver);
        // The flag is always true after construction; load goes by the parameters' own flag
        // instead.
        this.external = true;
    }

    @Override public final Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file, final StreamingLoaderParameters parameter) {
        // Null means no other asset must load first.
        return null;
    }

    @Override public final StreamingMusic load(final AssetManager assetManager, final String fileName, final FileHandle file, final StreamingLoaderParameters parameter) {
        if (parameter != null) {
            return parameter.external ? new StreamingMusic(Gdx.files.absolute(fileName)) : new StreamingMusic(Gdx.files.internal(fileName));
        } else {
            return new StreamingMusic(resolve(fileName));
        }
    }

    public static final class StreamingLoaderParameters extends AssetLoaderParameters<StreamingMusic> {
        /**
         * load opens fileName as an absolute path when this is set, else as an internal file.
         */
        boolean external;

        /**
         * Leaves external false, so load opens the name as an internal file.
         */
        public StreamingLoaderParameters() {
        }

        /**
         * Whatever byte is passed, this sets external, so load opens the name as an absolute path.
         */
        public StreamingLoaderParameters(final byte absolute) {
            this.external = true;
        }

    }

}
