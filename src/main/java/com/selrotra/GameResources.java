/*
 * Loads and tracks libGDX assets for three phases: the loading screen, the menus and gameplay.
 * Every sprite, font, sound, patch and style it binds is kept in a static field, and screens read
 * those fields directly; the public ones stay null until their bind method has run. The
 * mainMenuLoaded and gameLoaded flags make each bind run once per queue cycle, and the shared
 * atlas field points at whichever atlas was bound last. unloadAssets and unloadGameAssets release
 * one phase each by the same paths and keys used to load it. releaseResources then clears the
 * whole manager, and dispose frees the two skins.
 */
package com.selrotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.o.a.MusicManager;
import com.selrotra.o.a.StreamingMusic;
import com.selrotra.game.data.TipsLoader;
import com.selrotra.m.PowerUpRegistry;
import com.selrotra.resources.FileResource;
import com.selrotra.resources.ResourceHandle;
import com.selrotra.resources.StringArrayResource;
import com.selrotra.model.SpriteType;
import com.selrotra.model.Theme;

/**
 * Loads and hands out the menu and gameplay assets. Each phase has a queue step (loadTrackListAssets,
 * loadGameAssets) and a bind step (assignMainMenuResources, assignFonts). The bind step only takes
 * effect once the AssetManager queue reports full progress.
 */
public final class GameResources extends BaseAssets {

	/**
	 * Every load, get and unload in this class goes through this one inherited instance. Callers
	 * therefore see the same getProgress value that the bind methods test before binding.
	 */
	@Override
	public final AssetManager getAssetManager() {
		return assetManager;
	}

	/**
	 * Both bind methods write this field. assignFonts points it at the game atlas and
	 * assignMainMenuResources at the menu atlas, so which atlas it holds depends on which of the
	 * two ran last.
	 */
	private static TextureAtlas atlas;

	private static Sprite btnPlay;
	private static Sprite btnPlayPressed;
	private static Sprite btnMoreGames;
	private static Sprite backLights;
	private static Sprite menuLogo;
	private static Sprite menuCharacters;
	private static Sprite trackListBg;
	private static Sprite popUpScore;
	private static Sprite backButton;
	/**
	 * Filled in assignFonts with imgNumber1, imgNumber2 and imgNumber3, so index 0 holds
	 * imgNumber1 and index 2 holds imgNumber3.
	 */
	private static Sprite[] numberBlue;
	private static Sprite settingsPopupBg;
	private static Sprite settingsSwitchOn;
	private static Sprite settingsSwitchOff;
	private static Sprite settingsTxtSound;
	private static Sprite settingsTxtVibration;
	private static Sprite settingsTxtGraphics;
	private static Sprite settingsGraphicSwitchLow;
	private static Sprite graphicSwitchMed;
	private static Sprite graphicSwitchHi;
	private static Sprite difficultyBg;
	private static Sprite difficultyBarFg;
	private static Sprite difficultyBarBg;
	private static Sprite difficultyGuitarIco2;
	/**
	 * Public sprites such as this one are read from other classes. They are null until the bind
	 * method that creates them has run at least once.
	 */
	public static Sprite difficultyGuitarIcon;
	public static Sprite fret1Sprite;
	public static Sprite fret2Sprite;
	private static Sprite trackBtnSelectBlue;

	private static Sprite backgroundSprites[];
	/**
	 * Indexed by Theme ordinal and filled in assignFonts. fretboardEndSprites below follows the
	 * same layout, with the matching end piece at each index.
	 */
	private static Sprite fretboardSprites[];
	private static Sprite fretboardEndSprites[];
	private static Sprite starBarFrame;
	private static Sprite starBarFill;

	/**
	 * Fonts in these fields are owned by the AssetManager, which disposes a font when its last
	 * reference is unloaded. The fields only hold a borrowed reference.
	 */
	private static BitmapFont reklameComboFont;
	private static BitmapFont quatroSlabFont;
	public static Skin labelSkin;

	/**
	 * Created when the class loads, so assignMainMenuResources can set its font in place.
	 * assignFonts instead replaces it with a new instance, and code still holding the previous
	 * object keeps its old font.
	 */
	public static LabelStyle titleLabelStyle = new LabelStyle();
	private static LabelStyle smallLabelStyle = new LabelStyle();
	
	private static Sprite modeBtnOrange;
	public static Sprite redBtnLarge;
	public static Sprite greenBtnLarge;
	private static Sprite modePopupBg;
	private static Sprite modeBtnGrey;
	private static Sprite btnFromDevice;
	
	private static Sprite boyNameBg;
	private static Sprite boySelectedFrame;
	private static Sprite girlNameBg;
	private static Sprite girlSelectedFrame;
	private static Sprite charSelectFgBg;
	private static Sprite modeNewIco;
	public static Sprite bgHudTop;
	
	private static Sprite titlebarPick;
	private static Sprite btnAchievements;
	private static Sprite btnLeaderboards;
	
	private static Sprite cursorSprite;
	private static Sprite careerStatsBg;
	private static Sprite careerCharBg;
	private static Sprite careerBtnBuy;
	private static Sprite careerLevelNumberBg;
	private static Sprite careerTxtInputBg;
	
	public static Sprite mapPopupBg;
	public static Sprite mapPopupAim;
	
	private static Sprite locationAvailable;
	private static Sprite locationUnlocked;
	public static Sprite locationSelected;
	private static Sprite locationUnlock;
	private static Sprite mapAvailableSign;
	public static Sprite mapPlayButton;
	private static Sprite mapFg;
	private static Sprite mapCharBg;
	
	private static Sprite trackItemBg;
	private static Sprite addBtn;
	private static Sprite trackItemSeparator;
	private static Sprite tooltipTitleBg;
	private static Sprite settingsTitleBg;
	private static Sprite selectedTrackBg;
	private static Sprite lessTrackBtn;
	private static Sprite backButtonMirror;
	private static Sprite btnPlusTrack;
	private static Sprite closeBtn;
	private static Sprite trackStarBg;
	private static Sprite trackStar;
	private static Sprite btnPause;
	
	private static Sprite shopLockBg;
	public static Sprite pickCoin;
	private static Sprite shopSelectorBg;
	private static Sprite shopSelectorSelected;
	public static Sprite settingsPopupBgSmall;
	public static Sprite settingsPopupBackLarge;
	public static Sprite settingsPopupStats;
	public static Sprite settingsPopupMap;
	public static Sprite settingsPopupShop;
	public static Sprite settingsPopupShadow;
	public static Sprite settingsPopupGear;
	public static Sprite confirmPopupBg;
	private static Sprite searchBtn;
	private static Sprite shopGuitarBg;
	private static Sprite shopGuitar1;
	private static Sprite shopGuitar2;
	private static Sprite shopGuitar3;
	private static Sprite shopGuitarSelected1;
	private static Sprite shopGuitarSelected2;
	private static Sprite shopGuitarSelected3;	
	
	public static Sprite buySnailButton;
	public static Sprite snailBoughtButton;
	public static Sprite buyBombButton;
	public static Sprite bombBoughtButton;
	
	private static Texture loadingBgTexture;
	private static Texture progressForeTexture;
	private static Texture progressBackTexture;
	private static Texture loadingTextTexture;
	
	public static Sprite bgTransparency;

	/**
	 * Built from the menu atlas with createPatch and wrapped in NinePatchDrawable for the patch
	 * button styles, so the button art stretches to any size along its split lines.
	 */
	private static NinePatch greenPatch9;
	private static NinePatch redPatch9;
	private static NinePatch bluePatch9;
	
	//Sounds Realation
	public static Sound buyGuitarSounds[];
	/**
	 * Assigned in assignMainMenuResources from data/sounds/buyPowerUp.ogg, which
	 * loadTrackListAssets queues.
	 */
	public static Sound buyPowerUpSound;
	/**
	 * Set by assignPopupSounds from musicMenuPath, which loadAssets queues.
	 */
	public static Music menuMusic;
	/**
	 * Three sounds in file order. Index 0 is star1.ogg and index 2 is star3.ogg, matching the loop
	 * in loadAssets.
	 */
	private static Sound[] starSounds;
	
	private static BitmapFont reklameScriptBold34Font;
	public static BitmapFont reklameScriptBold27Font;
	private static BitmapFont reklameScriptBold34ShadowFont;
	private static BitmapFont reklameBlack34Font;
	
	private static BitmapFont reklameBold48Font;
	private static BitmapFont reklameBold12Font;
	
	private static BitmapFont reklameProgressFont;

	public static TipsLoader tipsLoader;

	/**
	 * loadTrackListAssets queues each background path and unloadAssets releases it by the same
	 * string. The two must stay identical, or the unload misses the loaded texture.
	 */
	private static String bgMenuPath = "data/backgrounds/bg-menu.jpg";
	private static String bgModePath = "data/backgrounds/mode-bg.jpg";
	private static String bgCommonPath = "data/backgrounds/bg-common.jpg";
	private static String bgCareerPath = "data/backgrounds/career-bg.jpg";
	private static String bgCharSelectPath = "data/backgrounds/bg-charselect.jpg";
	
	
	/**
	 * Queued in loadAssets and fetched with the same string in assignPopupSounds.
	 */
	private static String musicMenuPath = "data/sounds/musicMenu.ogg";
	
	private static Sprite charSelectBg = null;

	public static String exportedSongsPath = "data/exportedSongs.json";
	public static String shopPath = "data/shop.json";
	public static String tipsPath = "data/tips.json";
	public static String jsonMapPath = "data/jsonMap.json";
	
	/**
	 * Backs the "default" button style that assignMainMenuResources adds to BaseScreen.skin.
	 */
	private static Sprite settingsBtnBlue;
	public static Sprite btnSettings;

	/**
	 * Holds the DataLoadThread that loadAssets starts. The thread runs alongside the asset queue,
	 * and nothing in this class waits for it.
	 */
	private Thread tipsThread;
	/**
	 * Cleared by loadTrackListAssets and set by assignMainMenuResources. While it is true, further
	 * assignMainMenuResources calls do nothing.
	 */
	private boolean mainMenuLoaded;
	/**
	 * Cleared by loadGameAssets and set by assignFonts. While it is true, assignFonts returns
	 * without binding.
	 */
	private boolean gameLoaded;
	
	private BitmapFontParameter fontParams;

	@Override
	public final void loadAssets() {
		// Both atlas paths must be set before init below, because init receives them as arguments.
		// The later load and unload methods also use the same two fields.
		menuAtlasPath = "data/Atlas/Menus/atlasMenu.atlas";
		gameAtlasPath = "data/Atlas/Game/atlasGame.atlas";

		// The controller has to be set before any getController call. Every method below that
		// touches the menu or game lists depends on this assignment.
		setController(EffectCache.getInstance());
		getController().init(assetManager, effectsPath, gameAtlasPath, menuAtlasPath);
		// The menu list receives the effect keys and the game list receives the menu keys.
		// loadTrackListAssets, loadGameAssets and the unload methods act on these two lists.
		getController().menuAssets.addAll(getController().effectKeys);
		getController().gameAssets.addAll(getController().menuKeys);

		/***************/
      /** Load fonts**/
      /***************/

		assetManager.load("data/fonts/ReklameScript-Bold-27.fnt", BitmapFont.class, fontParams);
		// The menu music and the two button sounds are fetched by assignPopupSounds. These paths
		// and the ones there must match exactly.
		assetManager.load(musicMenuPath, Music.class);
		assetManager.load("data/sounds/button1.ogg", Sound.class);
		assetManager.load("data/sounds/button2.ogg", Sound.class);

		// Queues star1.ogg to star3.ogg. assignPopupSounds fetches the same three names, so both
		// loops must keep the same count.
		for (int idx = 0; idx < 3; ++idx) {
			// For idx 0 the path is data/sounds/star1.ogg, and for idx 2 it is
			// data/sounds/star3.ogg.
			assetManager.load("data/sounds/star" + (idx + 1) + ".ogg", Sound.class);

		}

		// bgCommonPath is queued again in loadTrackListAssets. AssetManager counts each load of the same
		// path, so one unload may leave the texture resident.
		assetManager.load(bgCommonPath, Texture.class);
		// The thread is started and left running, so loadAssets returns while it is still working.
		tipsThread = new DataLoadThread("TipsThread");
		tipsThread.start();

		// These four loading-screen textures are built directly rather than through the
		// AssetManager. They must be shown before the queue has loaded anything. Because the
		// manager does not own them, releaseResources disposes each one by hand.
		loadingBgTexture = new Texture(Gdx.files.internal("data/Atlas/GameLoading/loadingGame-bg.jpg"));
		// setFilter takes the minification filter first. These textures are smoothed when drawn
		// smaller and sampled by nearest pixel when drawn larger.
		loadingBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		progressBackTexture = new Texture(Gdx.files.internal("data/Atlas/GameLoading/progressBack.png"));
		progressBackTexture.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		progressForeTexture = new Texture(Gdx.files.internal("data/Atlas/GameLoading/progressFore.png"));
		progressForeTexture.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

		loadingTextTexture = new Texture(Gdx.files.internal("data/Atlas/GameLoading/loading-bg-txt.png"));
		loadingTextTexture.setFilter(TextureFilter.Linear, TextureFilter.Nearest);

	}

	/**
	 * Queues everything the menu needs and clears mainMenuLoaded. The next assignMainMenuResources
	 * call then binds the new assets once the queue is done.
	 */
	@Override
	public final void loadTrackListAssets() {
		mainMenuLoaded = false;

      /** Atlas to load **/
		registerFile(ResourceHandle.ResourceType.TextureAtlas, "atlasMenu", menuAtlasPath);
		// The handle registration and the manager load both use menuAtlasPath. unloadAssets
		// releases both, by key and by path.
		assetManager.load(menuAtlasPath, TextureAtlas.class);

      /**Font to load  **/
		assetManager.load("data/fonts/ReklameWhite60.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameScript-Bold-34-Shadow.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameScript-Bold-27.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameScript-Bold-34.fnt", BitmapFont.class, fontParams);

      /**Textures to Load**/
		TextureParameter textureParams = new TextureParameter();
		// Linear in both directions smooths the full-screen backgrounds when they are scaled to
		// the display. The same parameter object is passed to all five background loads.
		textureParams.magFilter = TextureFilter.Linear;
		textureParams.minFilter = TextureFilter.Linear;

		assetManager.load(bgMenuPath, Texture.class, textureParams);
		assetManager.load(bgModePath, Texture.class, textureParams);
		assetManager.load(bgCommonPath, Texture.class, textureParams);
		assetManager.load(bgCareerPath, Texture.class, textureParams);
		assetManager.load(bgCharSelectPath, Texture.class, textureParams);

		//Echar fuera todo lo que no sea lo del Menu
		getController().disposeGameAssets();
		// assignMainMenuResources places these three in buyGuitarSounds in this order, so
		// buyGuitar2.ogg becomes index 0 and buyGuitar4.ogg index 2.
		assetManager.load("data/sounds/buyGuitar2.ogg", Sound.class);
		assetManager.load("data/sounds/buyGuitar3.ogg", Sound.class);
		assetManager.load("data/sounds/buyGuitar4.ogg", Sound.class);
		assetManager.load("data/sounds/buyPowerUp.ogg", Sound.class);

		// SkeletonAssets must be given the manager before load() is called, because it queues its
		// files on that manager. assignMainMenuResources later waits for it to report isLoaded.
		SkeletonAssets.getInstance().setAssetManager(assetManager);
		SkeletonAssets.getInstance().load();

	}

	/**
	 * Every unload is guarded by isLoaded, because AssetManager.unload throws for a path it does
	 * not hold. This keeps the method callable more than once and from releaseResources.
	 */
	@Override
	public final void unloadAssets() {
		if (assetManager.isLoaded("data/fonts/ReklameWhite60.fnt")) {
			assetManager.unload("data/fonts/ReklameWhite60.fnt");
		}

		if (assetManager.isLoaded("data/fonts/ReklameScript-Bold-34-Shadow.fnt")) {
			assetManager.unload("data/fonts/ReklameScript-Bold-34-Shadow.fnt");
		}

		// loadAssets, loadTrackListAssets and loadGameAssets all queue this font. If the first two
		// have run, it holds two references, and this single unload leaves one.
		if (assetManager.isLoaded("data/fonts/ReklameScript-Bold-27.fnt")) {
			assetManager.unload("data/fonts/ReklameScript-Bold-27.fnt");
		}

		if (assetManager.isLoaded("data/fonts/ReklameScript-Bold-34.fnt")) {
			assetManager.unload("data/fonts/ReklameScript-Bold-34.fnt");
		}

		// The registry is addressed by the key and the manager by the path. Both refer to the menu
		// atlas that loadTrackListAssets registered and queued.
		assetRegistry.unload("atlasMenu");

		if (assetManager.isLoaded(menuAtlasPath)) {
			assetManager.unload(menuAtlasPath);
		}

		if (assetManager.isLoaded(bgMenuPath)) {
			assetManager.unload(bgMenuPath);
		}

		if (assetManager.isLoaded(bgModePath)) {
			assetManager.unload(bgModePath);
		}

		// bgCommonPath may have been queued both in loadAssets and in loadTrackListAssets. Each unload
		// removes one reference, so this single call may not free it.
		if (assetManager.isLoaded(bgCommonPath)) {
			assetManager.unload(bgCommonPath);
		}

		if (assetManager.isLoaded(bgCareerPath)) {
			assetManager.unload(bgCareerPath);
		}

		if (assetManager.isLoaded(bgCharSelectPath)) {
			assetManager.unload(bgCharSelectPath);
		}

		// SkeletonAssets received this manager in loadTrackListAssets. Disposing it here pairs
		// with that load, and the next loadTrackListAssets loads it again.
		getController().disposeGameAssets();
		SkeletonAssets.getInstance().dispose();
		Gdx.app.log("UnloadMenu", "");
	}

	/**
	 * Queues the gameplay fonts and atlas and clears gameLoaded, so assignFonts binds them
	 * once loading completes.
	 */
	@Override
	public final void loadGameAssets() {
		gameLoaded = false;
      /**Fonts to load**/

		assetManager.load("data/fonts/ReklameScript-Bold-34-Shadow.fnt", BitmapFont.class, fontParams);
		// Some of these fonts are also queued by the menu phase. For a path it already holds,
		// AssetManager adds a reference instead of reading the file again.
		assetManager.load("data/fonts/ReklameScript-Bold-27.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameScript-Bold-34.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameScript-Bold-48.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameScript-Bold-17-Progress.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameScript-Bold-12.fnt", BitmapFont.class, fontParams);
		// ReklameWhite30Out and ReklameCombo are the only two fonts that unloadGameAssets
		// releases.
		assetManager.load("data/fonts/ReklameWhite30Out.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameBlack34.fnt", BitmapFont.class, fontParams);
		assetManager.load("data/fonts/ReklameCombo.fnt", BitmapFont.class, fontParams);

		// The same key and path are registered again in assignFonts, and unloadGameAssets releases
		// them by that key and path.
		registerFile(ResourceHandle.ResourceType.TextureAtlas, "atlasGame", gameAtlasPath);
		assetManager.load(gameAtlasPath, TextureAtlas.class);

		// To Load on Game
		getController().loadMenuAssets();
		
	}

	/**
	 * Releases only the game-specific fonts, the game atlas and the streamed music. The shared
	 * Reklame fonts stay with the manager until unloadAssets or releaseResources.
	 */
	@Override
	public final void unloadGameAssets() {
		if (assetManager.isLoaded("data/fonts/ReklameWhite30Out.fnt")) {
			assetManager.unload("data/fonts/ReklameWhite30Out.fnt");
		}

		if (assetManager.isLoaded("data/fonts/ReklameCombo.fnt")) {
			assetManager.unload("data/fonts/ReklameCombo.fnt");
		}

		// Unload Music on game
		MusicManager.getInstance().unload();

		// The game atlas is released by key in the registry and by path in the manager, mirroring
		// the registerFile and load calls in loadGameAssets and assignFonts.
		assetRegistry.unload("atlasGame");
		if (assetManager.isLoaded(gameAtlasPath)) {
			assetManager.unload(gameAtlasPath);
		}

		// Pairs with the loadMenuAssets call at the end of loadGameAssets.
		getController().disposeMenuAssets();
		Gdx.app.log("UnloadGame", "");
	}

	/**
	 * Meant to be polled every frame while loading. The body runs once per loadGameAssets cycle: it
	 * needs the queue at full progress and gameLoaded still false. AssetManager only advances when
	 * update() is called elsewhere, so progress stays below 1 otherwise.
	 */
	@Override
	public final void assignFonts() {
		// getProgress covers the whole queue, not only the gameplay files. Anything else still
		// queued on this manager also delays this bind.
		if (gameLoaded == false && assetManager.getProgress() >= 1) {
			Gdx.app.log("setResourcesGame", "Respurces Setted");
			gameLoaded = true;

			// registerFile returns the handle, and the registry then loads it. The key and path
			// are the same ones loadGameAssets used.
			FileResource fileResource = registerFile(ResourceHandle.ResourceType.TextureAtlas, "atlasGame", gameAtlasPath);
			assetRegistry.load(fileResource);
			// Requires gameAtlasPath to be fully loaded, which the progress check guarantees.
			// Otherwise get throws.
			atlas = assetManager.get(gameAtlasPath, TextureAtlas.class);
			atlas.createSprite("popUpSmall");

			// getTexture returns the atlas page, so this setFilter changes that whole page
			// texture. Every other region on the page is affected, not only this sprite.
			atlas.createSprite("completedScore").getTexture().setFilter(TextureFilter.Linear, TextureFilter.MipMapLinearLinear);
			atlas.createSprite("Stars");
			atlas.createSprite("fretboardEffectFlames");

			registerFile(ResourceHandle.ResourceType.Sprite, "luzFondo", "");
			atlas.createSprite("luzFondo");
			registerFile(ResourceHandle.ResourceType.Sprite, "menuBackground", "");
			atlas.createSprite("menuBackground");

			// Sized by themeCount but indexed by Theme ordinal. themeCount must exceed
			// the largest ordinal used here, and the loop below needs at least
			// Theme.values().length slots.
			fretboardSprites = new Sprite[GameSettings.themeCount];
			fretboardSprites[Theme.DEFAULT.ordinal()] = atlas.createSprite("fretboard0");
			fretboardSprites[Theme.STYLE.ordinal()] = atlas.createSprite("fretboard2");
			fretboardSprites[Theme.FLAMES.ordinal()] = atlas.createSprite("fretboard3");
			fretboardSprites[Theme.VRAY.ordinal()] = atlas.createSprite("fretboard4");

			fretboardEndSprites = new Sprite[GameSettings.themeCount];
			fretboardEndSprites[Theme.DEFAULT.ordinal()] = atlas.createSprite("fretboardEnd0");
			fretboardEndSprites[Theme.STYLE.ordinal()] = atlas.createSprite("fretboardEnd2");
			fretboardEndSprites[Theme.FLAMES.ordinal()] = atlas.createSprite("fretboardEnd3");
			fretboardEndSprites[Theme.VRAY.ordinal()] = atlas.createSprite("fretboardEnd4");

			// The null check skips slots that no Theme fills, and regions that createSprite did
			// not find in the atlas.
			for (int idx = 0; idx < Theme.values().length; ++idx) {
				if (fretboardSprites[idx] != null) {
					fretboardSprites[idx].getTexture()
									.setFilter(TextureFilter.Linear,
													TextureFilter.MipMapLinearLinear);
				}
			}

			atlas.createSprite("guitarStrings").getTexture().setFilter(TextureFilter.Linear, TextureFilter.MipMapLinearLinear);
			registerFile(ResourceHandle.ResourceType.Sprite, "lblGood", "");
			registerFile(ResourceHandle.ResourceType.Sprite, "lblGreat", "");
			registerFile(ResourceHandle.ResourceType.Sprite, "lblBad", "");
			registerFile(ResourceHandle.ResourceType.Sprite, "lblMiss", "");
			registerFile(ResourceHandle.ResourceType.Sprite, "lblPerfect", "");
			registerFile(ResourceHandle.ResourceType.Sprite, "lblCombo", "");
			atlas.createSprite("lblHitBackground");

			numberBlue = new Sprite[3];
			numberBlue[0] = atlas.createSprite("imgNumber1");
			numberBlue[1] = atlas.createSprite("imgNumber2");
			numberBlue[2] = atlas.createSprite("imgNumber3");

			atlas.createSprite("hudTopFrame");
			atlas.createSprite("gameHud");
			atlas.createSprite("blackCover");
			atlas.createSprite("btnReplay");
			registerFile(ResourceHandle.ResourceType.Sprite, "btnMenu", "");
			atlas.createSprite("btnMenu");
			registerFile(ResourceHandle.ResourceType.Sprite, "btnBack", "");
			// This back button comes from the game atlas. assignMainMenuResources later overwrites
			// backButton with the menu atlas version.
			backButton = atlas.createSprite("btnBack");
			// assignMainMenuResources replaces this with the menu region "track-btn-pause", so the
			// value depends on which bind ran last.
			btnPause = atlas.createSprite("btnPause");
			atlas.createSprite("gameOverWindow");
			registerFile(ResourceHandle.ResourceType.Sprite, "gameCompletedWindow", "");
			atlas.createSprite("gameCompletedWindow");
			atlas.createSprite("background1");

			// Only slots 0 and 1 are filled, so GameSettings.backgroundCount must be at least 2. Any
			// further slots stay null.
			backgroundSprites = new Sprite[GameSettings.backgroundCount];
			backgroundSprites[0] = atlas.createSprite("background1");
			backgroundSprites[1] = atlas.createSprite("background2");

			atlas.createSprite("hudBottomFrame");
			atlas.createSprite("pauseBackground");
			atlas.createSprite("btnAccept");
			atlas.createSprite("btnCancel");
			atlas.createSprite("popUpSmall");
			atlas.createSprite("heart");
			atlas.createSprite("maniaBarBorder");
			atlas.createSprite("maniaBarRed");
			atlas.createSprite("ray");
			atlas.createSprite("rayBarBack");
			atlas.createSprite("rayBarFore");
			atlas.createSprite("star");

			// Both sprites are read through the fields, so their texture filter is set right after
			// creation rather than on each draw.
			starBarFrame = atlas.createSprite("starBarFrame");
			starBarFill = atlas.createSprite("starBarFill");
			starBarFrame.getTexture().setFilter(TextureFilter.Linear, TextureFilter.MipMapLinearLinear);
			starBarFill.getTexture().setFilter(TextureFilter.Linear, TextureFilter.MipMapLinearLinear);


			fret1Sprite = atlas.createSprite("fret1");
			fret2Sprite = atlas.createSprite("fret2");
			atlas.createSprite("btnExplodeEnabled");
			atlas.createSprite("btnExplodeDisabled");
			// Registers the four pressed-button region names under one key. The array order is
			// kept, so red is at index 0 and violet at index 3.
			StringArrayResource buttonPressedSprites = new StringArrayResource(ResourceHandle.ResourceType.Sprite, "buttonPressed", new String[]{"redButtonPressed", "blueButtonPressed", "greenButtonPressed", "violetButtonPressed"});
			assetRegistry.register(buttonPressedSprites);

			atlas.createSprite("btnSlowmoEnabled");
			atlas.createSprite("btnSlowmoDisabled");

			atlas.createSprite("btnGreen");
			atlas.createSprite("btnRed");

			// The music is read from MusicManager only after takeLoadedMusic. When streaming is
			// supported, the same object ends up in both music and streamingMusic.
			MusicManager.getInstance().takeLoadedMusic();
			BaseGame.instance.music = MusicManager.getInstance().getMusic();
			// streamingMusic is only set when the manager reports support, because the cast to
			// StreamingMusic depends on it. Otherwise it is left null, and users of streamingMusic must
			// handle that.
			if (MusicManager.getInstance().isSupported()) {
				BaseGame.instance.streamingMusic = (StreamingMusic) MusicManager.getInstance().getMusic();
			} else {
				BaseGame.instance.streamingMusic = null;
			}

			// Because of the else-if, at most one toast is shown. When canPlayLocally is true, the
			// needsExternalStorage check is never reached.
			if (MusicManager.getInstance().canPlayLocally()) {
				BaseGame.instance.gameAssets.showToast(BaseGame.instance.localization.getString("cantAccessStorageInfo"));
				MusicManager.getInstance().setAccess(MusicManager.StorageAccess.cannotAccess);
			} else if (MusicManager.getInstance().needsExternalStorage()) {
				BaseGame.instance.gameAssets.showToast(BaseGame.instance.localization.getString("canAccessStorageInfo"));
				MusicManager.getInstance().setAccess(MusicManager.StorageAccess.canAccess);
			}

			// The fonts were queued in loadGameAssets. get throws if any path here was not queued or was
			// already unloaded.
			reklameScriptBold34ShadowFont = assetManager.get("data/fonts/ReklameScript-Bold-34-Shadow.fnt", BitmapFont.class);
			reklameScriptBold27Font = assetManager.get("data/fonts/ReklameScript-Bold-27.fnt", BitmapFont.class);
			reklameScriptBold34Font = assetManager.get("data/fonts/ReklameScript-Bold-34.fnt", BitmapFont.class);
			addLabelStyle("CommonTitle", reklameScriptBold34Font);

			// This replaces the shared object rather than editing it. Styles copied from the old
			// object earlier keep their previous font.
			titleLabelStyle = new LabelStyle();

			titleLabelStyle.font = reklameScriptBold34Font;
			smallLabelStyle = new LabelStyle();
			smallLabelStyle.font = reklameScriptBold27Font;
			reklameComboFont = assetManager.get("data/fonts/ReklameCombo.fnt", BitmapFont.class);
			reklameBlack34Font = assetManager.get("data/fonts/ReklameBlack34.fnt", BitmapFont.class);
			addLabelStyle("ReklameBlack34", reklameBlack34Font);
			new LabelStyle().font = reklameBlack34Font;

			reklameBold48Font = assetManager.get("data/fonts/ReklameScript-Bold-48.fnt", BitmapFont.class);
			reklameBold12Font = assetManager.get("data/fonts/ReklameScript-Bold-12.fnt", BitmapFont.class);
			reklameProgressFont = assetManager.get("data/fonts/ReklameScript-Bold-17-Progress.fnt", BitmapFont.class);
			addLabelStyle("ReklameBold48", reklameBold48Font);
			new LabelStyle().font = reklameBold48Font;

			addLabelStyle("ReklameBold22", reklameBold12Font);
			new LabelStyle().font = reklameBold12Font;

			addLabelStyle("ReklameProgress", reklameScriptBold34Font);
			new LabelStyle().font = reklameProgressFont;
			quatroSlabFont = assetManager.get("data/fonts/ReklameWhite30Out.fnt", BitmapFont.class);
			addLabelStyle("ReklameCombo", reklameComboFont);
			new LabelStyle().font = reklameComboFont;
			addLabelStyle("QuatroSlabWhite30Out", quatroSlabFont);
			// A new LabelStyle replaces the one in BaseScreen, so styles taken from the old object
			// before this call keep their old font.
			BaseScreen.labelStyle = new LabelStyle();
			BaseScreen.labelStyle.font = quatroSlabFont;

			// The scale is stored on the font's data, so it applies to every label using these two
			// fonts. For example, screenHeight 1920, or any height other than 1024 or 800, keeps
			// 2.4. Height 1024 drops it to 1.1, and height 800 to 1.0.
			quatroSlabFont.getData().setScale(2.4f);
			reklameComboFont.getData().setScale(2.4f);

			if (GameSettings.screenHeight != 1920) {
				if (GameSettings.screenHeight == 1024) {

					// SCALING FONTS
					reklameComboFont.getData().setScale(1.1f);
					quatroSlabFont.getData().setScale(1.1f);

				} else if (GameSettings.screenHeight == 800) {
					reklameComboFont.getData().setScale(1.0f);
					quatroSlabFont.getData().setScale(1.0f);

				}
			}
		}

	}

	/**
	 * Runs its body once per loadTrackListAssets cycle, after the queue reaches full progress. It fills
	 * the static sprites, sounds, patches and both skins that menu screens read.
	 */
	@Override
	public final void assignMainMenuResources() {
		// getProgress counts every asset on this manager, so gameplay files still queued also hold
		// back this bind.
		if (mainMenuLoaded == false && assetManager.getProgress() >= 1) {
			Gdx.app.log("setResourcesMainMenu", "Resources Setted");
			mainMenuLoaded = true;
			// From here on atlas refers to the menu atlas, replacing any game atlas set by
			// assignFonts.
			atlas = assetManager.get(menuAtlasPath, TextureAtlas.class);

			// The array order follows the file numbers: buyGuitar2 is index 0, buyGuitar3 index 1
			// and buyGuitar4 index 2.
			buyGuitarSounds = new Sound[3];
			buyGuitarSounds[0] = assetManager.get("data/sounds/buyGuitar2.ogg", Sound.class);
			buyGuitarSounds[1] = assetManager.get("data/sounds/buyGuitar3.ogg", Sound.class);
			buyGuitarSounds[2] = assetManager.get("data/sounds/buyGuitar4.ogg", Sound.class);

			buyPowerUpSound = assetManager.get("data/sounds/buyPowerUp.ogg", Sound.class);

			// Each static sprite below is created from its menu atlas region on every bind.
			// createSprite returns null for an unknown name.
			popUpScore = atlas.createSprite("popUpScore");
			btnPlay = atlas.createSprite("btnPlay");
			btnPlayPressed = atlas.createSprite("btnPlay-pressed");
			btnMoreGames = atlas.createSprite("btnMoreGames");
			menuLogo = atlas.createSprite("menuLogo");
			menuCharacters = atlas.createSprite("menuCharacters");
			backLights = atlas.createSprite("backLights");

			bgTransparency = atlas.createSprite("bg-transparency");
			trackListBg = atlas.createSprite("track-list-bg");
			backButton = atlas.createSprite("btnBack");
			settingsTxtSound = atlas.createSprite("settings-txt-sound");
			settingsTxtVibration = atlas.createSprite("settings-txt-vibration");
			settingsTxtGraphics = atlas.createSprite("settings-txt-graphics");
			settingsTitleBg = atlas.createSprite("settings-title-bg");

			settingsGraphicSwitchLow = atlas.createSprite("settings-graphic-switch-low");
			graphicSwitchMed = atlas.createSprite("settings-graphic-switch-med");
			graphicSwitchHi = atlas.createSprite("settings-graphic-switch-hi");

			backButton = atlas.createSprite("btnBack");
			backButton = atlas.createSprite("btnBack");
			settingsPopupBg = atlas.createSprite("settings-popup-bg");
			settingsSwitchOn = atlas.createSprite("settings-switch-on");
			settingsSwitchOff = atlas.createSprite("settings-switch-off");

			modeBtnGrey = atlas.createSprite("mode-btn-grey");
			btnFromDevice = atlas.createSprite("btn-from-device");
			modeBtnOrange = atlas.createSprite("mode-btn-orange");
			redBtnLarge = atlas.createSprite("btn-red-large");
			greenBtnLarge = atlas.createSprite("btn-green-large");
			settingsBtnBlue = atlas.createSprite("settings-btn-blue");
			bgHudTop = atlas.createSprite("bg-hud-top");

			titlebarPick = atlas.createSprite("titlebar-pick");
			modePopupBg = atlas.createSprite("mode-popup-bg");
			modeNewIco = atlas.createSprite("mode-new-ico");

			// Overwrites the null that the field was given at class load, once the menu atlas is
			// bound.
			charSelectBg = atlas.createSprite("char-select-bg");
			boyNameBg = atlas.createSprite("boy-name-bg");
			girlNameBg = atlas.createSprite("girl-name-bg");
			girlSelectedFrame = atlas.createSprite("girl-selected-frame");
			boySelectedFrame = atlas.createSprite("boy-selected-frame");
			charSelectFgBg = atlas.createSprite("char-select-fg-bg");
			trackBtnSelectBlue = atlas.createSprite("track-btn-select-blue");
			cursorSprite = atlas.createSprite("cursor");

			careerTxtInputBg = atlas.createSprite("career-txt-input-bg");
			careerBtnBuy = atlas.createSprite("career-btn-buy");
			btnAchievements = atlas.createSprite("btn-achievements");
			btnLeaderboards = atlas.createSprite("btn-leaderboards");
			careerStatsBg = atlas.createSprite("career-stats-bg");
			careerCharBg = atlas.createSprite("career-char-bg");
			careerLevelNumberBg = atlas.createSprite("career-level-number-bg");

			difficultyBg = atlas.createSprite("difficulty-bg");
			trackStar = atlas.createSprite("track-star");
			trackStarBg = atlas.createSprite("track-star-bg");
			difficultyBarFg = atlas.createSprite("difficultyBarForeground");
			difficultyBarBg = atlas.createSprite("difficultyBarBackground");

			mapPopupBg = atlas.createSprite("map-popup-bg");
			locationUnlocked = atlas.createSprite("location-unlocked");
			locationSelected = atlas.createSprite("location-selected");
			locationUnlock = atlas.createSprite("location-unlock");
			locationAvailable = atlas.createSprite("location-available");
			mapAvailableSign = atlas.createSprite("map-available-sign");
			mapPlayButton = atlas.createSprite("map-btn-play");
			mapFg = atlas.createSprite("map-fg");
			mapCharBg = atlas.createSprite("map-char-bg");

			// Each createSprite call returns a new Sprite, so these two are separate objects from
			// the same region. Changing the position, color or scale of one leaves the other
			// unchanged.
			difficultyGuitarIcon = atlas.createSprite("difficulty-guitar-ico");
			difficultyGuitarIco2 = atlas.createSprite("difficulty-guitar-ico");
			mapPopupAim = atlas.createSprite("map-popup-aim");

			buySnailButton = atlas.createSprite("map-btn-buy-snail");
			snailBoughtButton = atlas.createSprite("map-btn-snail-buyed");
			buyBombButton = atlas.createSprite("map-btn-buy-bomb");
			bombBoughtButton = atlas.createSprite("map-bomb-buyed");

			shopGuitarBg = atlas.createSprite("shop-guitar-bg");
			pickCoin = atlas.createSprite("shop-pick-coin");
			shopGuitar1 = atlas.createSprite("shop-guitar1");
			shopGuitar2 = atlas.createSprite("shop-guitar2");
			shopGuitar3 = atlas.createSprite("shop-guitar3");

			shopLockBg = atlas.createSprite("shop-lock-bg");
			searchBtn = atlas.createSprite("btn-search");
			// createPatch reads the region's nine-patch split data from the atlas and builds a
			// stretchable patch. The skin entries below wrap it in a NinePatchDrawable.
			bluePatch9 = atlas.createPatch("btn-blue9");
			confirmPopupBg = atlas.createSprite("confirm-popup-bg");
			greenPatch9 = atlas.createPatch("btn-green9");
			redPatch9 = atlas.createPatch("btn-red9");
			shopSelectorBg = atlas.createSprite("shop-selector-bg");
			shopSelectorSelected = atlas.createSprite("shop-selector-selected");
			// Three separate sprites share one region. Each shop slot can be positioned or tinted
			// on its own without moving the others.
			shopGuitarSelected1 = atlas.createSprite("shop-guitar-selected-unlocked");
			shopGuitarSelected2 = atlas.createSprite("shop-guitar-selected-unlocked");
			shopGuitarSelected3 = atlas.createSprite("shop-guitar-selected-unlocked");

			// A separate sprite from the same region, so flipping it horizontally leaves
			// backButton facing its original way.
			backButtonMirror = atlas.createSprite("btnBack");
			backButtonMirror.flip(true, false);

			btnPlusTrack = atlas.createSprite("btn-plus-track");
			lessTrackBtn = atlas.createSprite("btn-less-track");
			btnPause = atlas.createSprite("track-btn-pause");


			atlas.createPatch("scrollBg9patch");
			atlas.createPatch("scrollKnob9patch");
			selectedTrackBg = atlas.createSprite("selected-track-bg");
			tooltipTitleBg = atlas.createSprite("tooltip-title-bg");
			trackItemSeparator = atlas.createSprite("track-item-separator");
			trackItemBg = atlas.createSprite("track-item-bg");
			addBtn = atlas.createSprite("btn-add");
			closeBtn = atlas.createSprite("close");
			btnSettings = atlas.createSprite("btnSettings");

			settingsPopupBgSmall = atlas.createSprite("settingsPopupBgSmall");
			settingsPopupBackLarge = atlas.createSprite("settingsPopupBackLarge");
			settingsPopupStats = atlas.createSprite("settingsPopupStats");
			settingsPopupMap = atlas.createSprite("settingsPopupMap");
			settingsPopupShop = atlas.createSprite("settingsPopupShop");
			settingsPopupShadow = atlas.createSprite("settingsPopupShadow");
			settingsPopupGear = atlas.createSprite("settingsPopupGear");

			// These three fonts were queued in loadTrackListAssets. get throws if any of them was
			// unloaded before this bind ran.
			reklameScriptBold34ShadowFont = assetManager.get("data/fonts/ReklameScript-Bold-34-Shadow.fnt", BitmapFont.class);
			reklameScriptBold27Font = assetManager.get("data/fonts/ReklameScript-Bold-27.fnt", BitmapFont.class);
			reklameScriptBold34Font = assetManager.get("data/fonts/ReklameScript-Bold-34.fnt", BitmapFont.class);

			// These assignments edit the current style objects in place, so any code already
			// holding titleLabelStyle or smallLabelStyle sees the new fonts.
			titleLabelStyle.font = reklameScriptBold34Font;
			smallLabelStyle.font = reklameScriptBold27Font;

			// A new Skin is built on each bind, and BaseScreen.skin points at it. Styles are
			// stored under "default" and under the names of the SpriteType constants.
			BaseScreen.skin = new Skin();

			BaseScreen.skin.add("default", createButtonStyle(new SpriteDrawable(settingsBtnBlue), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.bluePatch.name(), createButtonStyle(new NinePatchDrawable(bluePatch9), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.blueSmall.name(), createButtonStyle(new SpriteDrawable(trackBtnSelectBlue), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.blueAdd.name(), createButtonStyle(new SpriteDrawable(addBtn), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.green.name(), createButtonStyle(new SpriteDrawable(greenBtnLarge), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.greenSmall.name(), createButtonStyle(new SpriteDrawable(mapPlayButton), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.greenPatch.name(), createButtonStyle(new NinePatchDrawable(greenPatch9), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.redPatch.name(), createButtonStyle(new NinePatchDrawable(redPatch9), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.orange.name(), createButtonStyle(new SpriteDrawable(modeBtnOrange), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.red.name(), createButtonStyle(new SpriteDrawable(redBtnLarge), reklameScriptBold34ShadowFont));

			BaseScreen.skin.add(SpriteType.violetSearch.name(), createButtonStyle(new SpriteDrawable(searchBtn), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.grey.name(), createButtonStyle(new SpriteDrawable(modeBtnGrey), reklameScriptBold34ShadowFont));
			BaseScreen.skin.add(SpriteType.fromphone.name(), createButtonStyle(new SpriteDrawable(btnFromDevice), reklameScriptBold34ShadowFont));

			// labelSkin is rebuilt from scratch on every bind and keyed by TextStyle names plus
			// "default". dispose later frees it.
			labelSkin = new Skin();

			LabelStyle titleStyle = new LabelStyle(reklameScriptBold34ShadowFont, Color.WHITE);
			LabelStyle titleGreyStyle = new LabelStyle(reklameScriptBold34ShadowFont, Color.GRAY);
			LabelStyle defaultStyle = new LabelStyle(reklameScriptBold34Font, null);
			LabelStyle txtGreySmallStyle = new LabelStyle(reklameScriptBold27Font, null);
			LabelStyle txtWhiteSmallStyle = new LabelStyle(reklameScriptBold27Font, Color.WHITE);
			LabelStyle pinkStyle = new LabelStyle(reklameScriptBold27Font, null);
			LabelStyle greenStyle = new LabelStyle(reklameScriptBold34Font, null);
			LabelStyle lnWaitingScreen = new LabelStyle(reklameScriptBold34Font, null);
			LabelStyle txtStyle = new LabelStyle(reklameScriptBold34Font, Color.WHITE);
			// The copy constructor takes the font and color from titleLabelStyle. Replacing
			// fontColor on the copy leaves the original unchanged.
			LabelStyle blueTextStyle = new LabelStyle(titleLabelStyle);
			// Color components run from 0 to 1, so each byte value is divided by 255: 12/255 ≈
			// 0.047, 166/255 ≈ 0.651, 241/255 ≈ 0.945, with alpha 1.
			blueTextStyle.fontColor = new Color(12.0f / 255, 166.0f / 255, 241.0f / 255, 1f);
			LabelStyle blueTextSmallStyle = new LabelStyle(smallLabelStyle);
			blueTextSmallStyle.fontColor = new Color(12.0f / 255, 166.0f / 255, 241.0f / 255, 1f);

			labelSkin.add(TextStyle.blueText.name(), blueTextStyle);
			labelSkin.add(TextStyle.blueTextSmall.name(), blueTextSmallStyle);
			labelSkin.add(TextStyle.title.name(), titleStyle);
			labelSkin.add(TextStyle.titleGrey.name(), titleGreyStyle);
			labelSkin.add("default", defaultStyle);
			labelSkin.add(TextStyle.txt.name(), txtStyle);
			labelSkin.add(TextStyle.txtGreySmall.name(), txtGreySmallStyle);
			labelSkin.add(TextStyle.txtWhiteSmall.name(), txtWhiteSmallStyle);
			labelSkin.add(TextStyle.green.name(), greenStyle);
			labelSkin.add(TextStyle.txtRed.name(), lnWaitingScreen);
			labelSkin.add(TextStyle.txtGreySmall.name(), txtGreySmallStyle);
			labelSkin.add(TextStyle.pink.name(), pinkStyle);

			// get throws for a path that is not loaded, so these five calls stop the bind if any
			// background did not finish. The returned textures are not stored.
			assetManager.get(bgMenuPath);
			assetManager.get(bgModePath);
			assetManager.get(bgCareerPath);
			assetManager.get(bgCommonPath);
			assetManager.get(bgCharSelectPath);
			// Wait until the skeleton assets have finished loading
			while (!SkeletonAssets.getInstance().isLoaded()) {
				// The loop blocks the calling thread, checking every 5 ms. An interrupt is printed
				// and the loop keeps waiting.
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Requires loadAssets's queue to have finished, because each get throws for an asset still
	 * loading. The "button1" sound is fetched but not kept.
	 */
	@Override
	public final void assignPopupSounds() {
		menuMusic = assetManager.get(musicMenuPath, Music.class);
		assetManager.get("data/sounds/button1.ogg", Sound.class);
		BaseScreen.sound = assetManager.get("data/sounds/button2.ogg", Sound.class);
		starSounds = new Sound[3];
		// The star paths are built the same way as in loadAssets. For idx 1 the path is star2.ogg,
		// stored at starSounds[1].
		for (int idx = 0; idx < 3; ++idx) {
			starSounds[idx] = assetManager.get("data/sounds/star" + (idx + 1) + ".ogg", Sound.class);
		}
	}

	@Override
	public final void releaseResources() {
		// Teardown order: first the menu unload, then the four textures this class built itself,
		// then the power-up and music registries, and last clear(), which releases everything else
		// the manager still holds or has queued.
		reklameScriptBold27Font = null;
		reklameScriptBold34ShadowFont = null;

		unloadAssets();
		// These four textures were created with new Texture, not through the manager, so clear()
		// below would not release them.
		loadingBgTexture.dispose();
		progressForeTexture.dispose();
		progressBackTexture.dispose();
		loadingTextTexture.dispose();
		PowerUpRegistry.getInstance().dispose();
		MusicManager.getInstance().dispose();
		assetManager.clear();
	}

	/**
	 * The skins are disposed after the base class. Both must have been created by
	 * assignMainMenuResources, or these calls throw.
	 */
	@Override
	public final void dispose() {
		// super.dispose runs first. After it, both skins are disposed, and they cannot be reused
		// until assignMainMenuResources builds new ones.
		super.dispose();
		BaseScreen.skin.dispose();
		labelSkin.dispose();
	}
}
