/*
 * Supplies the mode selection screen. load has the controller load the notes effect against the
 * menu atlas, initialize stores the screen's sprites and the obtained particle effect, and reset
 * has the controller dispose its game assets.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrotra.EffectCache;
import com.selrotra.resources.ManagedResource;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class ModeSelectionPackage extends ManagedResource {
    private AssetManager assetManager;

    @Override
    public final void reset() {
        PopupGenericResources.getInstance().getController().disposeGameAssets();
        super.reset();
    }

    @Override
    public final void load(AssetManager assetManager) {
        this.assetManager = assetManager;
        // Appended to the controller's gameAssets list, which MenuPackage also adds to, and loaded
        // against the menu atlas path.
        PopupGenericResources.getInstance().getController().gameAssets.add(EffectCache.getInstance().notesMenuKey);
        PopupGenericResources.getInstance().getController().loadEffects(PopupGenericResources.menuAtlasPath, PopupGenericResources.getInstance().getController().gameAssets);
    }

    @Override
    public final void initialize() {
        super.initialize();

        TextureAtlas ta = assetManager.get(PopupGenericResources.menuAtlasPath, TextureAtlas.class);
        // The menu music and atlas are not queued here. They must already be loaded, for instance
        // by MenuPackage, or get throws.
        properties.put("music", this.assetManager.get(PopupGenericResources.menuMusicPath, Music.class));
        properties.put("shop-selector-selected", ta.createSprite("shop-selector-selected"));
        properties.put("shop-selector-bg", ta.createSprite("shop-selector-bg"));
        properties.put("background", ta.createSprite("background"));
        properties.put("btnClassic", ta.createSprite("btnClassic"));
        properties.put("btnClassicTouched", ta.createSprite("btnClassicTouched"));
        properties.put("btnLocal", ta.createSprite("btnLocal"));
        properties.put("btnLocalTouched", ta.createSprite("btnLocalTouched"));
        // The btnCareer key holds the btnCareerDisabled region.
        properties.put("btnCareer", ta.createSprite("btnCareerDisabled"));

        properties.put("particleNotes", PopupGenericResources.getInstance().getController().obtainEffect(EffectCache.getInstance().notesMenuKey));
    }

    @Override
    public final String getKey() {
        return "ModeSelectionPackage";
    }
}
