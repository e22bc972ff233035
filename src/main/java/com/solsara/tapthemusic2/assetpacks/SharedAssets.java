/*
 * Builds the scaled menu sprites and the button Skin that other packages reach through the
 * registry key "SharedPackage". load only stores the AssetManager. initialize scales the
 * menu-atlas sprites with BaseScreen.scaleSprite, creates a new Skin, publishes it as "skinBtns",
 * and registers one button style per colour, all with the shadow font. MusicSelectionAssets adds
 * its own styles to this same Skin, so running initialize again replaces the Skin and drops those
 * styles. reset disposes the Skin and clears both references.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.BaseScreen;
import com.selrotra.model.SpriteType;
import com.selrotra.resources.ManagedResource;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class SharedAssets extends ManagedResource {
	private AssetManager assets;
	private Skin skin;

    @Override
    public final void reset() {
        super.reset();

       	// skin is only assigned by initialize, so reset must come after an initialize call.
       	this.skin.dispose();
       	this.assets = null;
       	this.skin = null;
    }

    @Override
    public final void load(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public final void initialize() {
    	super.initialize();

        TextureAtlas main = assets.get(PopupGenericResources.menuAtlasPath, TextureAtlas.class);

        // "scorebox" and "bg-transparency" share the same sprite
        properties.put("scorebox", BaseScreen.scaleSprite(main.createSprite("bg-transparency")));
        // Both keys refer to the one Sprite object, so a size or colour change made through either
        // key shows under the other.
        properties.put("bg-transparency", properties.get("scorebox"));
        properties.put("popUpSelectStyleAndDifficulty", BaseScreen.scaleSprite(main.createSprite("popUpSelectStyleAndDifficulty")));

        properties.put("btnBlue", BaseScreen.scaleSprite(main.createSprite("btnBlue")));
        properties.put("btnRed", BaseScreen.scaleSprite(main.createSprite("btnRed")));
        properties.put("btnGreen", BaseScreen.scaleSprite(main.createSprite("btnGreen")));
        properties.put("btnOrange", BaseScreen.scaleSprite(main.createSprite("btnOrange")));

        properties.put("topHud", BaseScreen.scaleSprite(main.createSprite("topHud")));
        properties.put("coin", BaseScreen.scaleSprite(main.createSprite("coin")));
        properties.put("star", BaseScreen.scaleSprite(main.createSprite("star")));

        TextureAtlas ui = assets.get(PopupGenericResources.skinPath, TextureAtlas.class);
        // Unlike the menu-atlas sprites above, this sprite is not passed through scaleSprite.
        properties.put("globalScores", ui.createSprite("globalScores"));
        // A new Skin is made on every initialize call and replaces any earlier "skinBtns" entry,
        // together with the styles that were added to it.
        skin = new Skin();
        properties.put("skinBtns", skin);

        // "default" is the name libGDX's Skin uses when a widget asks for a style without naming
        // one. It and the blue style wrap the same btnBlue sprite through separate SpriteDrawable
        // objects.
        skin.add("default",
        		PopupGenericResources.createButtonStyle(
        			new SpriteDrawable((Sprite) get("btnBlue")),
					PopupGenericResources.getInstance().getShadowFont()));

        // Style names are the SpriteType constant names, such as "blue" or "orange".
        skin.add(SpriteType.blue.name(),
        		PopupGenericResources.createButtonStyle(
        			new SpriteDrawable((Sprite) get("btnBlue")),
					PopupGenericResources.getInstance().getShadowFont()));

        skin.add(SpriteType.orange.name(),
               PopupGenericResources.createButtonStyle(
            		new SpriteDrawable((Sprite) get("btnOrange")),
            		PopupGenericResources.getInstance().getShadowFont()));

        skin.add(SpriteType.green.name(),
               PopupGenericResources.createButtonStyle(
            		new SpriteDrawable((Sprite) get("btnGreen")),
            		PopupGenericResources.getInstance().getShadowFont()));

        skin.add(SpriteType.red.name(),
               PopupGenericResources.createButtonStyle(
            		new SpriteDrawable((Sprite) get("btnRed")),
            		PopupGenericResources.getInstance().getShadowFont()));
    }

    @Override
    public final String getKey() {
        return "SharedPackage";
    }
}
