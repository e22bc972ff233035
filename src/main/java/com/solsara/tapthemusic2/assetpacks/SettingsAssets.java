/*
 * Collects the settings popup's icons and buttons from the skin atlas and the menu atlas, plus the
 * menu music, into its properties map. load only keeps the AssetManager and queues nothing, so
 * both atlases and the music must already be loaded by other packages before initialize runs, or
 * get throws.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrotra.resources.ManagedResource;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class SettingsAssets extends ManagedResource {
	private AssetManager assets;

    @Override
    public final void load(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public final void initialize() {
    	super.initialize();

        // The skin atlas supplies the icon sprites; the menu atlas read below supplies the popup
        // background and the on, off and back buttons.
        TextureAtlas atlas = assets.get(PopupGenericResources.skinPath, TextureAtlas.class);

        // A region name missing from the atlas makes createSprite store null under that key.
        properties.put("cancel", atlas.createSprite("cancel"));
        properties.put("pause", atlas.createSprite("pause"));
        properties.put("globalScores", atlas.createSprite("globalScores"));
        properties.put("lowgraphics", atlas.createSprite("lowgraphics"));
        properties.put("settings", atlas.createSprite("settings"));
        properties.put("sound", atlas.createSprite("sound"));
        properties.put("vibration", atlas.createSprite("vibration"));

        TextureAtlas main = assets.get(PopupGenericResources.menuAtlasPath, TextureAtlas.class);

        properties.put("settingsPopUp", main.createSprite("settingsPopUp"));
        properties.put("btnOn", main.createSprite("btnOn"));
        properties.put("btnOff", main.createSprite("btnOff"));
        properties.put("btnBack", main.createSprite("btnBack"));

        // The menu music, still loaded from the menu, which the sound toggle stops or plays.
        properties.put("music", assets.get(PopupGenericResources.menuMusicPath, Music.class));
    }


    @Override
    public final String getKey() {
        // The registry key other code uses to find this package.
        return "SettingsPackage";
    }


}
