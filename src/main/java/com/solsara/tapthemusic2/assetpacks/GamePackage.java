/*
 * Gathers what the play screen draws and plays. load releases the shared package and makes sure
 * the game atlas is queued. It then registers the screen's particle effect keys with the
 * controller and queues five miss sounds and seven linearly filtered textures;
 * TextureLoadedCallback stores each texture in properties under its path as it finishes.
 * initialize must run after the asset manager has finished loading. It cuts sprites from the game
 * atlas, scales them with BaseScreen.scaleSprite, and stores them singly, in arrays indexed by
 * enum ordinal, or as label styles over fonts from PopupGenericResources. reset unloads the
 * textures and sounds that load queued.
 */
package com.solsara.tapthemusic2.assetpacks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.BaseScreen;
import com.selrotra.EffectCache;
import com.selrotra.model.BallType;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.ProgressManager.NoteColor;

public final class GamePackage extends ManagedResource {
    /**
     * Kept from load so that initialize and reset reach the same manager; it stays null until load
     * has run.
     */
    private AssetManager assetManager;

    @Override
    public final void reset() {
        // The base reset runs before the unloads below. The game atlas is not unloaded here, and
        // load only queues it when it is not already loaded.
        super.reset();
        // blue.png stands for the whole group. load queues all seven textures and five sounds
        // together, so when it is loaded the others are taken to be held too; when it is absent,
        // none of the unloads run.
        if (assetManager.isLoaded("data/Estelas/blue.png")) {
            assetManager.unload("data/Estelas/green.png");
            assetManager.unload("data/Estelas/red.png");
            assetManager.unload("data/Estelas/blue.png");
            assetManager.unload("data/Estelas/redOrange.png");
            assetManager.unload("data/Estelas/blueOrange.png");
            assetManager.unload("data/Estelas/greenOrange.png");
            assetManager.unload("data/bg/Stars.png");

            // These are the same names load queued, guitarmiss0.ogg through guitarmiss4.ogg, so
            // the bound 5 must match the loop there and the array in initialize.
            for (int i = 0; i < 5; i++)
                assetManager.unload("data/sounds/guitarmiss" + i + ".ogg");
        }
    }

    @Override
    public final void load(AssetManager assetManager) {
        ResourceRegistry registry = ResourceRegistry.getInstance();
        // The shared package is released while the game runs, and MenuPackage.load registers a
        // fresh SharedAssets when it finds none. The null check covers the case where it is
        // already gone.
        ManagedResource resoruce = registry.findResource("SharedPackage");
        if (resoruce!=null)
            registry.unloadResource(resoruce);

        this.assetManager = assetManager;

        // The atlas is queued only when absent. When another package already holds it, this
        // package adds no reference of its own, which matches reset never unloading it.
        if(!assetManager.isLoaded(PopupGenericResources.gameAtlasPath)){
            assetManager.load(PopupGenericResources.gameAtlasPath, TextureAtlas.class);
        }


        // Hands the controller the effect keys the play screen uses, then asks it to load its menu
        // assets. These go through the controller's own list, not through this package's
        // properties.
        PopupGenericResources.getInstance().getController().menuAssets.addAll(EffectCache.getInstance().redButtonLargeKey,
				EffectCache.getInstance().greenButtonLargeKey,
				EffectCache.getInstance().redButtonNormalKey,
				EffectCache.getInstance().greenButtonNormalKey,
				EffectCache.getInstance().blueButtonLargeKey,
				EffectCache.getInstance().blueButtonNormalKey,
				EffectCache.getInstance().starEffectKey,
				EffectCache.getInstance().starEffectContinuousKey,
				EffectCache.getInstance().orangeButtonLargeKey,
				EffectCache.getInstance().orangeButtonNormalKey,
                EffectCache.getInstance().levelWonStarsKey,
                EffectCache.getInstance().menuBubblesKey,
                EffectCache.getInstance().thunderButtonNormalKey);
		PopupGenericResources.getInstance().getController().loadMenuAssets();


        // One parameter object serves all seven textures. It sets linear min and mag filtering and
        // a callback that puts each finished texture into properties under its file path, for
        // example "data/Estelas/blue.png".
        TextureLoader.TextureParameter tParam = new TextureLoader.TextureParameter();
        tParam.minFilter = Texture.TextureFilter.Linear;
        tParam.magFilter = Texture.TextureFilter.Linear;
        tParam.loadedCallback = new TextureLoadedCallback(this);

        // Queues guitarmiss0.ogg to guitarmiss4.ogg; initialize reads them back by the same names
        // into a five-slot array.
        for (int i = 0; i <5; i++) {
            assetManager.load("data/sounds/guitarmiss" + i + ".ogg", Sound.class);
        }

        assetManager.load("data/Estelas/blue.png", Texture.class, tParam);
        assetManager.load("data/Estelas/red.png", Texture.class, tParam);
        assetManager.load("data/Estelas/blueOrange.png", Texture.class, tParam);
        assetManager.load("data/Estelas/green.png", Texture.class, tParam);
        assetManager.load("data/Estelas/greenOrange.png", Texture.class, tParam);
        assetManager.load("data/bg/Stars.png", Texture.class, tParam);

        assetManager.load("data/Estelas/redOrange.png", Texture.class, tParam);
    }

    @Override
    public final void initialize() {
        // The base initialize runs before any sprite is stored.
        super.initialize();

        // The atlas must have finished loading, since the manager's get throws for an asset it
        // does not hold.
        TextureAtlas ta = this.assetManager.get(PopupGenericResources.gameAtlasPath, TextureAtlas.class);

        Sprite bgLight = BaseScreen.scaleSprite(ta.createSprite("bg-transparency"));
        properties.put("bg-transparency", bgLight);
        properties.put("fretboardEnd0", BaseScreen.scaleSprite(ta.createSprite("fretboardEnd0")));
        properties.put("fretboard0", BaseScreen.scaleSprite(ta.createSprite("fretboard0")));
        properties.put("guitarStrings", BaseScreen.scaleSprite(ta.createSprite("guitarStrings")));
        properties.put("fretboardEffectFlames", BaseScreen.scaleSprite(ta.createSprite("fretboardEffectFlames")));
        // The stars background is a plain texture, not an atlas region, and is wrapped whole
        // without scaling. The loaded callback has also stored the same texture under its path.
        properties.put("Stars", new TextureRegion((Texture)this.assetManager.get("data/bg/Stars.png")));

        // Indexed by BallType ordinal; any BallType given no sprite below reads as null.
        Sprite []noteSpr = new Sprite[BallType.values().length];
        noteSpr[BallType.RED.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteRed"));
        noteSpr[BallType.BLUE.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteBlue"));
        noteSpr[BallType.GREEN.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteGreen"));
        noteSpr[BallType.STAR.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteStar"));
        noteSpr[BallType.ORANGE.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteOrange"));
        // The large variants share the same Sprite objects as their base colors, so a change to
        // position, scale or color on one shows on the other.
        noteSpr[BallType.LARGERED.ordinal()] = noteSpr[BallType.RED.ordinal()];
        noteSpr[BallType.LARGEBLUE.ordinal()] = noteSpr[BallType.BLUE.ordinal()];
        noteSpr[BallType.LARGEGREEN.ordinal()] = noteSpr[BallType.GREEN.ordinal()];
        properties.put("notes", noteSpr);

        // Button pressdowns
        Sprite noteSprArr[] = new Sprite[NoteColor.values().length];
        noteSprArr[NoteColor.RED.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("btnRed"));
        noteSprArr[NoteColor.BLUE.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("btnBlue"));
        noteSprArr[NoteColor.GREEN.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("btnGreen"));
        noteSprArr[NoteColor.ORANGE.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("btnOrange"));
        // VIOLET reuses the blue sprite object; any other NoteColor left unassigned stays null.
        noteSprArr[NoteColor.VIOLET.ordinal()] = noteSprArr[NoteColor.BLUE.ordinal()];
        properties.put("pressdowns", noteSprArr);

        //NoteConnectingDots
        Sprite []noteConnectingDotsArr = new Sprite[BallType.values().length];
        // STAR gets no connecting dot, so its slot is null, as is that of any other unassigned
        // BallType. The large variants again share their base colors' sprites.
        noteConnectingDotsArr[BallType.RED.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteConnectDotRed"));
        noteConnectingDotsArr[BallType.GREEN.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteConnectDotGreen"));
        noteConnectingDotsArr[BallType.BLUE.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteConnectDotBlue"));
        noteConnectingDotsArr[BallType.ORANGE.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("noteConnectOrange"));
        noteConnectingDotsArr[BallType.LARGERED.ordinal()] = noteConnectingDotsArr[BallType.RED.ordinal()];
        noteConnectingDotsArr[BallType.LARGEBLUE.ordinal()] = noteConnectingDotsArr[BallType.BLUE.ordinal()];
        noteConnectingDotsArr[BallType.LARGEGREEN.ordinal()] = noteConnectingDotsArr[BallType.GREEN.ordinal()];
        properties.put("sprConnectingDots", noteConnectingDotsArr);

        // Index n minus one holds imgNumber n, so the number 3 is read from index 2.
        SpriteDrawable []dImgNumberSprite = new SpriteDrawable[3];
        dImgNumberSprite[0] = new SpriteDrawable(BaseScreen.scaleSprite(ta.createSprite("imgNumber1")));
        dImgNumberSprite[1] = new SpriteDrawable(BaseScreen.scaleSprite(ta.createSprite("imgNumber2")));
        dImgNumberSprite[2] = new SpriteDrawable(BaseScreen.scaleSprite(ta.createSprite("imgNumber3")));
        properties.put("imgNumber", dImgNumberSprite);

        Sprite sprHudTopFrame = BaseScreen.scaleSprite(ta.createSprite("hudTopFrame"));
        properties.put("hudTopFrame", sprHudTopFrame);

        Sprite sprGameHud = BaseScreen.scaleSprite(ta.createSprite("gameHud"));
        properties.put("gameHud", sprGameHud);

        Sprite sprStarBarFrame = BaseScreen.scaleSprite(ta.createSprite("starBarFrame"));
        properties.put("starBarFrame", sprStarBarFrame);

        Sprite sprStarBarFill = BaseScreen.scaleSprite(ta.createSprite("starBarFill"));
        properties.put("starBarFill", sprStarBarFill);

        Sprite sprManiaBarBorder = BaseScreen.scaleSprite(ta.createSprite("maniaBarBorder"));
        properties.put("maniaBarBorder", sprManiaBarBorder);

        Sprite sprManiaBarRed = BaseScreen.scaleSprite(ta.createSprite("maniaBarRed"));
        properties.put("maniaBarRed", sprManiaBarRed);

        Sprite sprBlackCover = BaseScreen.scaleSprite(ta.createSprite("blackCover"));
        properties.put("blackCover", sprBlackCover);

        properties.put("btnPause", BaseScreen.scaleSprite(ta.createSprite("btnPause")));
        properties.put("btnMenu", BaseScreen.scaleSprite(ta.createSprite("btnMenu")));
        properties.put("btnReplay", BaseScreen.scaleSprite(ta.createSprite("btnReplay")));

        properties.put("counterBackground", BaseScreen.scaleSprite(ta.createSprite("counterBackground")));
        properties.put("coinCounterBg", BaseScreen.scaleSprite(ta.createSprite("coinCounterBg")));
        properties.put("bg-popup-coins", BaseScreen.scaleSprite(ta.createSprite("bg-popup-coins")));
        properties.put("btnAccept",BaseScreen.scaleSprite( ta.createSprite("btnAccept")));
        properties.put("btnCancel", BaseScreen.scaleSprite(ta.createSprite("btnCancel")));

        properties.put("lblGood", BaseScreen.scaleSprite( ta.createSprite("lblGood")));
        properties.put("lblGreat", BaseScreen.scaleSprite( ta.createSprite("lblGreat")));
        properties.put("lblBad", BaseScreen.scaleSprite( ta.createSprite("lblBad")));
        properties.put("lblMiss", BaseScreen.scaleSprite( ta.createSprite("lblMiss")));
        properties.put("lblPerfect", BaseScreen.scaleSprite( ta.createSprite("lblPerfect")));
        properties.put("lblCombo", BaseScreen.scaleSprite(ta.createSprite("lblCombo")));

        // Stored under lightStar although the atlas region is named luzFondo, so callers must use
        // the key.
        properties.put("lightStar", BaseScreen.scaleSprite(ta.createSprite("luzFondo")));

        // Five slots to match the five sounds load queued; get throws if any of them is not
        // loaded.
        Sound sounds[] = new Sound[5];
        for (int i = 0; i < sounds.length; i++)
            sounds[i] = assetManager.get("data/sounds/guitarmiss" + i + ".ogg", Sound.class);
        properties.put("sndNoteMiss",sounds);

        // Only RED, BLUE and GREEN are filled, so the ORANGE and VIOLET slots are null, unlike in
        // the pressdowns array above.
        Sprite noteBtnPrsd[] = new Sprite[NoteColor.values().length];
        noteBtnPrsd[NoteColor.RED.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("redButtonPressed"));
        noteBtnPrsd[NoteColor.BLUE.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("blueButtonPressed"));
        noteBtnPrsd[NoteColor.GREEN.ordinal()] = BaseScreen.scaleSprite(ta.createSprite("greenButtonPressed"));
        properties.put("sprButtonPressed",noteBtnPrsd);

        // Each label style only points at a font held by PopupGenericResources; no font is created
        // here.
        LabelStyle lsReklame22 = new LabelStyle();
        lsReklame22.font = PopupGenericResources.getInstance().getSmallScriptFont();
        properties.put("reklameBold22", lsReklame22);

        LabelStyle lsReklameCombo = new LabelStyle();
        lsReklameCombo.font = PopupGenericResources.getInstance().getComboFont();
        properties.put("ReklameCombo", lsReklameCombo);

        LabelStyle lsCoinCounter = new LabelStyle();
        lsCoinCounter.font = PopupGenericResources.getInstance().getCoinCounterFont();
        properties.put("styleCoinCounter",lsCoinCounter);

        LabelStyle lsLevelWonHitCombo = new LabelStyle();
        lsLevelWonHitCombo.font = PopupGenericResources.getInstance().getHitComboFont();
        properties.put("styleLevelWonHitCombo", lsLevelWonHitCombo);


        // The count covers everything in properties, including the textures the loaded callback
        // stored during loading.
        Gdx.app.log("Game Data Set", "Uses " + this.properties.size + " items.");
    }

    @Override
    public final String getKey() {
        return "GamePackage";
    }
}
