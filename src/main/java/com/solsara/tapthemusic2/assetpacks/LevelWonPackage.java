/*
 * Supplies the level-complete screen. load queues the endgame atlas, plus the menu music when it
 * is absent. initialize cuts sprites from the endgame, game and skin atlases, builds label styles
 * over shared fonts, and assembles a Skin of button styles from the menu button sprites. reset
 * disposes that Skin and releases the endgame atlas. The game and skin atlases are read but not
 * queued here, so they must already be loaded when initialize runs.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.model.SpriteType;
import com.selrotra.resources.ManagedResource;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class LevelWonPackage extends ManagedResource {
    private AssetManager assetManager;
    private Skin skin;

    @Override
    public final void reset() {
        // The Skin is read back from properties before the base reset at the end runs. The null
        // check covers a reset that happens before initialize has built one.
        skin = null;
        Skin skinBtns = (Skin) get("skinBtns");

        if (skinBtns!=null)skinBtns.dispose();

        // Unloaded only when held as a TextureAtlas; the menu music queued in load is left loaded.
        if (assetManager.isLoaded("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class)) {
            assetManager.unload("data/Atlas/Endgame/atlasEndgame.atlas");
        }
        super.reset();
    }

    @Override
    public final void load(AssetManager assetManager) {
        this.assetManager = assetManager;
        assetManager.load("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);
        // Queued only when absent, so this package adds no reference when another package already
        // holds the music.
        if (!assetManager.isLoaded(PopupGenericResources.menuMusicPath)) {
            assetManager.load(PopupGenericResources.menuMusicPath, Music.class);
        }
    }

    @Override
    public final void initialize() {
        TextureAtlas ta = assetManager.get("data/Atlas/Endgame/atlasEndgame.atlas", TextureAtlas.class);
        properties.put("music", assetManager.get(PopupGenericResources.menuMusicPath, Music.class));

        properties.put("btn-google-play", ta.createSprite("btn-google-play"));
        properties.put("gameCompletedWindow", ta.createSprite("gameCompletedWindow"));
        properties.put("btnMenu", ta.createSprite("btnMenu"));
        properties.put("btnAchievements", ta.createSprite("btnAchievements"));

        TextureAtlas gameTa = assetManager.get(PopupGenericResources.gameAtlasPath, TextureAtlas.class);
        // The three big stars come from the game atlas, with bigStar1 to bigStar3 at indices 0 to
        // 2.
        Sprite[] stars = new Sprite[]{gameTa.createSprite("bigStar1"), gameTa.createSprite("bigStar2"), gameTa.createSprite("bigStar3")};
        properties.put("stars", stars);

        // The scorebox is the endgame atlas's bg-transparency region, stored under another key.
        Sprite scorebox = ta.createSprite("bg-transparency");
        properties.put("scorebox", scorebox);

        properties.put("popUpSelectStyleAndDifficulty", ta.createSprite("popUpSelectStyleAndDifficulty"));
        properties.put("btnBlue", ta.createSprite("btnMenuBlue"));
        properties.put("btnRed", ta.createSprite("btnMenuRed"));
        properties.put("btnGreen", ta.createSprite("btnMenuGreen"));
        properties.put("btnOrange", ta.createSprite("btnMenuOrange"));

        TextureAtlas commonTa = assetManager.get(PopupGenericResources.skinPath, TextureAtlas.class);
        Sprite spGlobalScores = commonTa.createSprite("globalScores");
        properties.put("globalScores", spGlobalScores);

        LabelStyle lsReklame22 = new LabelStyle();
        lsReklame22.font = PopupGenericResources.getInstance().getSmallScriptFont();
        properties.put("reklameBold22", lsReklame22);

        LabelStyle lsScore = new LabelStyle();
        lsScore.font = PopupGenericResources.getInstance().getScoreFont();
        properties.put("styleLevelWonScore", lsScore);

        LabelStyle lsSongTitle = new LabelStyle();
        lsSongTitle.font = PopupGenericResources.getInstance().getSongTitleFont();
        properties.put("styleLevelWonSongTitle", lsSongTitle);

        LabelStyle lsLevelWonHitCombo = new LabelStyle();
        lsLevelWonHitCombo.font = PopupGenericResources.getInstance().getHitComboFont();
        properties.put("styleLevelWonHitCombo", lsLevelWonHitCombo);

        // The Skin is stored in properties so that reset can find and dispose it.
        this.skin = new Skin();
        properties.put("skinBtns", skin);
        // These styles read the btn sprites stored above through get, so those puts must come
        // first. default and blue both use btnBlue, and each style gets its own SpriteDrawable
        // with the shadow font. Styles are named by SpriteType names, so a lookup by
        // SpriteType.green.name() finds the green one.
        this.skin.add("default", PopupGenericResources.getInstance().createButtonStyle(new SpriteDrawable((Sprite) this.get("btnBlue")), PopupGenericResources.getInstance().getShadowFont()));
        this.skin.add(SpriteType.blue.name(), PopupGenericResources.getInstance().createButtonStyle(new SpriteDrawable((Sprite) this.get("btnBlue")), PopupGenericResources.getInstance().getShadowFont()));
        this.skin.add(SpriteType.orange.name(), PopupGenericResources.getInstance().createButtonStyle(new SpriteDrawable((Sprite) this.get("btnOrange")), PopupGenericResources.getInstance().getShadowFont()));
        this.skin.add(SpriteType.green.name(), PopupGenericResources.getInstance().createButtonStyle(new SpriteDrawable((Sprite) this.get("btnGreen")), PopupGenericResources.getInstance().getShadowFont()));
        this.skin.add(SpriteType.red.name(), PopupGenericResources.getInstance().createButtonStyle(new SpriteDrawable((Sprite) this.get("btnRed")), PopupGenericResources.getInstance().getShadowFont()));
    }

    @Override
    public final String getKey() {
        // Registry lookups must use this exact spelling, with a lowercase w.
        return "LevelwonPackage";
    }
}
