/*
 * Exposes four help sprites cut from the shared skin atlas; load only records the asset manager
 * and queues nothing.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrotra.resources.ManagedResource;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class HelpPackage extends ManagedResource {

    private AssetManager assetManager;

    @Override
    public final void load(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public final void initialize() {
        super.initialize();

        // Other code must already have loaded the skin atlas before initialize, since get throws
        // for an asset the manager does not hold.
        TextureAtlas ta = this.assetManager.get(PopupGenericResources.skinPath, TextureAtlas.class);
        Sprite help1 = ta.createSprite("Help1");
        Sprite help2 = ta.createSprite("Help2");
        Sprite help3 = ta.createSprite("Help3");
        Sprite help4 = ta.createSprite("Help4");

        properties.put("Help1", help1);
        properties.put("Help2", help2);
        properties.put("Help3", help3);
        properties.put("Help4", help4);
    }

    @Override
    public final String getKey() {
        return "HelpPackage";
    }
}
