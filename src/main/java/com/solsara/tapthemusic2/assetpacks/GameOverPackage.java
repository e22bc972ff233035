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
        // Drops the reference to the shared game atlas that load took; the other packages' own
        // references keep it loaded.
        assetManager.unload(PopupGenericResources.gameAtlasPath);
        super.reset();
    }

    @Override
    public final void load(AssetManager assetManager) {
        // Takes a reference to the game atlas, which another package has usually loaded already.
        this.assetManager = assetManager;
        assetManager.load(PopupGenericResources.gameAtlasPath, TextureAtlas.class);
    }

    @Override
    public final void initialize() {
        TextureAtlas ta = this.assetManager.get(PopupGenericResources.gameAtlasPath, TextureAtlas.class);
        properties.put("gameOverWindow", ta.createSprite("gameOverWindow"));
        properties.put("btnMenu", ta.createSprite("btnMenu"));
        properties.put("btnReplay", ta.createSprite("btnReplay"));
    }

    @Override
    public final String getKey() {
        return "GameOverPackage";
    }
}
