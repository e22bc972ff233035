/*
 * Supplies the main menu. load makes sure the shared package is registered, queues the menu music
 * when absent, and has the controller load the fire effect against the menu atlas. initialize
 * takes sprites from the menu and skin atlases, borrows the scorebox and star from the shared
 * package, and obtains the fire particle. reset has the controller dispose its game assets. load
 * must run before initialize, which looks up the shared package without a null check.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrotra.EffectCache;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class MenuPackage extends ManagedResource {
    private AssetManager assetManager;


    @Override
    public final void reset() {
        // Has the controller dispose its game assets, the list load added the fire effect key to,
        // before the base reset.
        PopupGenericResources.getInstance().getController().disposeGameAssets();
        super.reset();
    }

    @Override
    public final void load(AssetManager assetManager) {
        this.assetManager = assetManager;
        // Coming back from a game (game over's Menu), the game package has dropped the shared
        // package: it is registered again, as the song lists do.
        if (ResourceRegistry.getInstance().findResource("SharedPackage") == null) {
            ResourceRegistry.getInstance().loadResource(new SharedAssets());
        }

        if (!assetManager.isLoaded(PopupGenericResources.menuMusicPath, Music.class)) {
            assetManager.load(PopupGenericResources.menuMusicPath, Music.class);
        }
        // The key is added to the controller's gameAssets list each time load runs, and the list
        // is loaded against the menu atlas path.
        PopupGenericResources.getInstance().getController().gameAssets.add(EffectCache.getInstance().fireEffectKey);
        PopupGenericResources.getInstance().getController().loadEffects(PopupGenericResources.menuAtlasPath, PopupGenericResources.getInstance().getController().gameAssets);
    }

    @Override
    public final void initialize() {
        super.initialize();
        // The menu atlas is not queued directly here. It must be loaded by the time initialize
        // runs, or get throws.
        TextureAtlas ta = assetManager.get(PopupGenericResources.menuAtlasPath, TextureAtlas.class);
        properties.put("music", this.assetManager.get(PopupGenericResources.menuMusicPath, Music.class));

        // The menu's bg-transparency is the shared package's scorebox; one registered again in
        // load is initialized here.
        if (ResourceRegistry.getInstance().findResource("SharedPackage").get("scorebox") == null) {
            ResourceRegistry.getInstance().findResource("SharedPackage").initialize();
        }
        properties.put("bg-transparency", ResourceRegistry.getInstance().findResource("SharedPackage").get("scorebox"));

        properties.put("star", ResourceRegistry.getInstance().findResource("SharedPackage").get("star"));
        properties.put("fretboardFlames", ta.createSprite("fretboardEffectFlames"));

        properties.put("btnConfig", ta.createSprite("btnConfig"));
        properties.put("btnSettings", ta.createSprite("btnSettings"));
        properties.put("btnHelp", ta.createSprite("btnHelp"));
        properties.put("btnScore", ta.createSprite("btnScore"));
        properties.put("btnRate", ta.createSprite("btnRate"));
        properties.put("btnPlay", ta.createSprite("btnPlay"));
        properties.put("gameLogo", ta.createSprite("gameLogo"));
        properties.put("btnMoreGames", ta.createSprite("btnMoreGames"));
        properties.put("btnBack", ta.createSprite("btnBack"));
        // Obtains the fire effect by the key load added, so it depends on load having run first.
        properties.put("fireParticle", PopupGenericResources.getInstance().getController().obtainEffect(EffectCache.getInstance().fireEffectKey));

        TextureAtlas taCommon = assetManager.get(PopupGenericResources.skinPath, TextureAtlas.class);
        properties.put("moreGames", taCommon.createSprite("moreGames"));
        properties.put("play", taCommon.createSprite("play"));
    }

    @Override
    public final String getKey() {
        return "MenuPackage";
    }
}
