/*
 * Puts each texture GamePackage queues into that package's properties as soon as the asset manager
 * finishes loading it, keyed by its file path, such as data/bg/Stars.png.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

final class TextureLoadedCallback implements AssetLoaderParameters.LoadedCallback {
    private GamePackage owner;

    TextureLoadedCallback(GamePackage owner) {
        this.owner = owner;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        this.owner.properties.put(fileName, (Texture) assetManager.get(fileName));
    }
}
