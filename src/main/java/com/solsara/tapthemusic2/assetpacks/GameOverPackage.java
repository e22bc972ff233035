package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrotra.resources.ManagedResource;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Exposes the game-over window and its two buttons, cut from the shared game atlas rather than an
 * atlas of its own.
 */
public final class GameOverPackage extends ManagedResource {
    private AssetManager assetManager;

    @Override
    public final void reset() {
        // Unloads the shared game atlas on reset, so any other package still holding sprites from
        // it needs the atlas reloaded before it draws again.
        assetManager.unload(PopupGenericResources.gameAtlasPath);
        super.reset();
    }

    @Override
    public final void load(AssetManager assetManager) {
        // Queues nothing; the game atlas must already be queued or loaded by another package
        // before initialize runs.
        this.assetManager = assetManager;
    }

    @Override
    public final void initialize() {
        TextureAtlas ta = (TextureAtlas) this.assetManager.get(PopupGenericResources.gameAtlasPath, TextureAtlas.class);
        properties.put("gameOverWindow", ta.createSprite("gameOverWindow"));
        properties.put("btnMenu", ta.createSprite("btnMenu"));
        properties.put("btnReplay", ta.createSprite("btnReplay"));
    }

    @Override
    public final String getKey() {
        return "GameOverPackage";
    }
}
