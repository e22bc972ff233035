/*
 * An asset package registered as "MusicSelectionPackage" that queues the menu music, makes sure a
 * "SharedPackage" entry exists in the registry, and later fills its properties map with the music
 * and with the sprites and nine-patches cut from the menu atlas. The calls must follow the order
 * load, then initialize. initialize reads the AssetManager kept by load and looks up the shared
 * package without a null check. It also adds two button styles to the shared package's skin, so
 * those styles exist only after this package has been initialized.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.model.SpriteType;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class MusicSelectionAssets extends ManagedResource {
    private AssetManager assets;

    @Override
    public final void reset() {
        super.reset();
        // With the reference cleared, initialize fails with a NullPointerException at assets.get
        // until load supplies a manager again.
        this.assets = null;
    }

    @Override
    public final void load(AssetManager assets) {
        this.assets = assets;

        // The isLoaded check keeps the music from being queued twice when an earlier load or
        // another package has already asked for it.
        if (!assets.isLoaded(PopupGenericResources.menuMusicPath, Music.class)) {
            assets.load(PopupGenericResources.menuMusicPath, Music.class);
        }

        // the button skin lives in the shared package, so make sure it gets loaded too
        ResourceRegistry res = ResourceRegistry.getInstance();
        // A new SharedAssets is registered only when none is found under that key, so repeated
        // loads keep the one instance that other packages read from.
        if (res.findResource("SharedPackage") == null) {
            res.loadResource(new SharedAssets());
        }
    }

    @Override
    public final void initialize() {
        ResourceRegistry res = ResourceRegistry.getInstance();
        ManagedResource packRes = res.findResource("SharedPackage");
        // The shared package is initialized before its "skinBtns" skin is read below. Its
        // initialize builds a new Skin each time, so styles added to the skin before this call
        // would be dropped with the old one.
        packRes.initialize();

        // This class never queues the menu atlas, so the atlas must already be loaded in the same
        // AssetManager, or libGDX's get throws.
        TextureAtlas atlas = assets.get(PopupGenericResources.menuAtlasPath, TextureAtlas.class);

        properties.put("music", assets.get(PopupGenericResources.menuMusicPath, Music.class));
        // TextureAtlas.createSprite returns null for a region name it doesn't find, so a
        // misspelled name stores null here and only shows up when the entry is cast or drawn.
        properties.put("btn-green-large", atlas.createSprite("btn-green-large"));
        properties.put("btn-red-large", atlas.createSprite("btn-red-large"));
        properties.put("confirm-popup-bg", atlas.createSprite("confirm-popup-bg"));
        properties.put("btn-add", atlas.createSprite("btn-add"));
        properties.put("btn-play", atlas.createSprite("btn-play"));
        properties.put("btn-search", atlas.createSprite("btn-search"));
        properties.put("speedSliderFill", atlas.createSprite("speedSliderFill"));
        properties.put("selected-track-bg", atlas.createSprite("selected-track-bg"));
        properties.put("track-list-bg", atlas.createSprite("track-list-bg"));
        properties.put("tracklist-top-hud", atlas.createSprite("tracklist-top-hud"));
        properties.put("fg-item-tracklist", atlas.createSprite("fg-item-tracklist"));
        properties.put("bg-options", atlas.createSprite("bg-options"));
        properties.put("btn-track-delete", atlas.createSprite("btn-track-delete"));
        properties.put("knob-speedslider", atlas.createSprite("knob-speedslider"));
        properties.put("bg-speedslider", atlas.createSprite("bg-speedslider"));
        // createPatch gives a NinePatch, so these two entries are NinePatch objects, unlike the
        // Sprite entries around them.
        properties.put("scrollBg9patch", atlas.createPatch("scrollBg9patch"));
        properties.put("scrollKnob9patch", atlas.createPatch("scrollKnob9patch"));
        properties.put("smallStar", atlas.createSprite("smallStar"));


        // The cast relies on SharedAssets.initialize having stored a Skin under "skinBtns".
        Skin skin = (Skin) res.findResource("SharedPackage").get("skinBtns");
        // Style names are SpriteType constant names, for example "violetSearch". The drawable
        // reads the "btn-search" sprite stored above, so these additions must stay after the puts.
        skin.add(SpriteType.violetSearch.name(),
                PopupGenericResources.createButtonStyle(
                        new SpriteDrawable((Sprite) get("btn-search")),
                        PopupGenericResources.getInstance().getShadowFont()));

        skin.add(SpriteType.blueAdd.name(),
                PopupGenericResources.createButtonStyle(
                        new SpriteDrawable((Sprite) get("btn-add")),
                        PopupGenericResources.getInstance().getShadowFont()));
    }

    @Override
    public final String getKey() {
        return "MusicSelectionPackage";
    }
}
