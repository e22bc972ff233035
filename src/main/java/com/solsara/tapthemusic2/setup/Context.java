package com.solsara.tapthemusic2.setup;

import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Loads what the game screen reads before it builds itself: the game fonts and music first, then
 * the GamePackage (trail textures, sprites and label styles made from those fonts).
 */
public final class Context {
    public static final Context loader = new Context();

    public final void prepareResources() {
        // Fonts come first: the GamePackage label styles are made from them, so loadTrailAssets
        // must follow.
        PopupGenericResources.getInstance().assignFonts();
    }

    public final void loadTrailAssets() {
        // initialize binds files that are already loaded, so the GamePackage must be loaded before
        // this.
        ResourceRegistry.getInstance().findResource("GamePackage").initialize();
    }
}
