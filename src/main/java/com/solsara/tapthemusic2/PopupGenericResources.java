/*
 * Keeps one shared set of popup, menu and in-game fonts, label styles, textures, atlases, sounds
 * and song music, and moves them through the shared asset manager in phases. The load methods only
 * queue assets, apart from two synchronous pieces in loadAssets: the main-menu background and the
 * loading-bar atlas. The assign methods then fetch the finished assets into fields and build label
 * styles, so each assign call must follow a completed load of the matching phase. The unload,
 * release and dispose methods free each phase again. Background paths, the loading atlas and the
 * star sounds are static, so every caller of getInstance shares them.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrotra.BaseAssets;
import com.selrotra.BaseGame;
import com.selrotra.EffectCache;
import com.selrotra.GameSettings;
import com.selrotra.resources.ResourceHandle;
import com.selrotra.o.a.MusicAssetLoader;
import com.selrotra.o.a.MusicManager;
import com.selrotra.o.a.StreamingMusic;
import com.selrotra.o.a.StreamingMusicLoader;
import com.selrotra.eventbus.EventBus;
import com.selrotra.game.AudioAnalyzer;
import com.selrotra.localization.LocalizationManager;
import com.selrotra.model.GameMode;
import com.selrotra.popup.PopupAssets;
import com.solsara.tapthemusic2.game.data.TapHeroSongsJSonHandler;

@SuppressWarnings("javadoc")
public final class PopupGenericResources extends BaseAssets {

    /**
     * Created lazily by getInstance and set back to null by dispose, so the next getInstance after
     * a dispose builds a fresh object with empty fields.
     */
    private static PopupGenericResources instance;

    public static String menuMusicPath = "data/sounds/musicMenu.ogg";
    private static String modeSelectionMusicPath  = "data/sounds/musicModeSelection.ogg";

    private static String button1SoundPath        = "data/sounds/button1.ogg";
    private static String button2SoundPath        = "data/sounds/button2.ogg";

    /**
     * Star sound files are named from this prefix plus a number from 1 to 3 plus ".ogg", for
     * example "data/sounds/star2.ogg".
     */
    private static String starSoundPrefix         = "data/sounds/star";

    /**
     * Null until loadAssets assigns it, so loadTrackListAssets and unloadAssets rely on loadAssets
     * having run first.
     */
    public static String  gameOverBackgroundPath;

    private Label.LabelStyle                    comboLabelStyle;

    private BitmapFont                          scoreFont;
    private BitmapFont                          hitComboFont;
    private BitmapFont                          songTitleFont;
    private BitmapFont                          coinCounterFont;
    private BitmapFont                          progressFont;
    private Label.LabelStyle                    progressLabelStyle;
    private BitmapFont                          shadowFont;
    private Label.LabelStyle                    shadowLabelStyle;
    private BitmapFont                          script34Font;
    private Label.LabelStyle                    script34LabelStyle;
    private BitmapFont                          trackListFont;
    private BitmapFont                          trackListBlackFont;
    private BitmapFont                          trackListOptionsFont;
    private BitmapFont                          script27Font;
    private Label.LabelStyle                    script27LabelStyle;
    private BitmapFont                          black34Font;
    private Label.LabelStyle                    black34LabelStyle;
    
    /**
     * Read straight from a file rather than through the asset manager, so the manager never frees
     * it and disposeAtlases has to.
     */
    private static TextureAtlas                 loadingAtlas;

    /**
     * Both sprites are cut from loadingAtlas and are set only once loadAssets has run.
     */
    private Sprite                              barSprite;
    private Sprite                              loadingBarSprite;

    /**
     * The three filter parameter objects are built in loadAssets; the later load methods pass
     * these fields on, so they get the configured filters only after that call.
     */
    private BitmapFontLoader.BitmapFontParameter linearFontParameters;
    private TextureLoader.TextureParameter      linearTextureParameters;
    private BitmapFontLoader.BitmapFontParameter nearestFontParameters;

    public static String                        mainMenuBackgroundPath;

    public static String                        backgroundPath;
    public static String                        gameBackgroundPath;
    public static String                        gameOverBackgroundTexturePath;
    public static String                        helpBackgroundPath;

    private Sound                               buttonSound;
    private BitmapFont                          whiteFont30;
    private Label.LabelStyle                    whiteFont30LabelStyle;
    private BitmapFont                          outlinedWhiteFont30;
    private BitmapFont                          white30Font;
    private Label.LabelStyle                    white30LabelStyle;
    private Label.LabelStyle                    white25LabelStyle;

    private BitmapFont                          white25Font;
    private BitmapFont                          comboFont;
    /**
     * Filled by assignFonts with three sounds, where index i holds the file numbered i + 1.
     */
    public static Sound[]                       starSounds;
    private BitmapFont                          smallScriptFont;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PopupGenericResources() {

    }

    /**
     * Disposes the textures behind the two loading sprites and then the loading atlas itself,
     * because none of them went through the asset manager. It is called from both dispose and
     * releaseResources.
     */
    private void disposeAtlases() {
        this.loadingBarSprite.getTexture().dispose();
        this.barSprite.getTexture().dispose();

        loadingAtlas.dispose();
    }

    /**
     * Lazy creation with no locking, so the first call decides when the instance exists.
     */
    public static PopupGenericResources getInstance() {
        if (instance == null) {
            instance = new PopupGenericResources();
        }
        return instance;
    }


    public final BitmapFont getCoinCounterFont() {
        return this.coinCounterFont;
    }


    public final BitmapFont getHitComboFont() {
        return this.hitComboFont;
    }


    public final BitmapFont getSongTitleFont() {
        return this.songTitleFont;
    }


    public final BitmapFont getScoreFont() {
        return this.scoreFont;
    }


    public final BitmapFont getWhite30Font() {
        return this.white30Font;
    }


    public final Label.LabelStyle getProgressLabelStyle() {
        return this.progressLabelStyle;
    }

    public final Sprite getBarSprite() {
        return this.barSprite;
    }

    /**
     * Usable as soon as loadAssets returns, because the loading atlas is read synchronously while
     * other assets may still be queued.
     */
    public final Sprite getLoadingBarSprite() {
        return this.loadingBarSprite;
    }

    /**
     * Startup phase: it hands the manager to the popup assets and registers the music loaders. It
     * then sets every background path and blocks until the main-menu background is loaded. After
     * that it queues the language skin atlas, the script, white and track-list-option fonts and
     * the button sounds, and builds the loading sprites.
     */
    @Override
    public final void loadAssets() {
        Gdx.app.debug("debug", "Loading popupgeneric");
        // The popup assets share this manager, so their assets are queued before the blocking
        // finishLoading below and are loaded by it as well.
        PopupAssets.getInstance().setAssetManager(assetManager);
        PopupAssets.getInstance().loadAssets();

        // Configure
        this.assetManager.setLoader(Music.class, new MusicAssetLoader(this.resolver));
        this.assetManager.setLoader(StreamingMusic.class, new StreamingMusicLoader(this.resolver));
        this.linearFontParameters = new BitmapFontLoader.BitmapFontParameter();
        this.linearFontParameters.magFilter = Texture.TextureFilter.Linear;
        this.linearFontParameters.minFilter = Texture.TextureFilter.Linear;
        this.nearestFontParameters = new BitmapFontLoader.BitmapFontParameter();
        this.nearestFontParameters.magFilter = Texture.TextureFilter.Nearest;
        this.nearestFontParameters.minFilter = Texture.TextureFilter.Nearest;
        this.linearTextureParameters = new TextureLoader.TextureParameter();
        this.linearTextureParameters.magFilter = Texture.TextureFilter.Linear;
        this.linearTextureParameters.minFilter = Texture.TextureFilter.Linear;

        // The background paths are set here rather than at declaration, which is why the later
        // phases must not run before loadAssets.
        gameOverBackgroundPath = "data/bg/BackgroundGameOver.jpg";
        mainMenuBackgroundPath = "data/bg/MainMenuBackground.jpg";
        helpBackgroundPath = "data/bg/helpBack.jpg";
        backgroundPath = "data/bg/Background.jpg";
        gameBackgroundPath = "data/bg/bgGame.jpg";
        gameOverBackgroundTexturePath = "data/bg/BackgroundGameOver.jpg";
        fontPath = "data/localsongs.json";

        this.assetManager.load(PopupGenericResources.mainMenuBackgroundPath, Texture.class, this.linearTextureParameters);
        // Blocks until every asset queued so far is loaded, including the popup assets queued
        // above, so the menu background can be fetched right after.
        this.assetManager.finishLoading();

        // The value returned by the effect cache becomes the controller that loadGameAssets and
        // unloadGameAssets later use to load and free game effects.
        setController(EffectCache.getInstance().init(this.assetManager, this.effectsPath, this.gameAtlasPath, this.menuAtlasPath));

        // Load skin
        LocalizationManager.Language language = BaseGame.instance.getLocalization().getLanguage();

        // The skin atlas path is built from the localization's language, so each language needs its
        // own folder and file; for a language whose name is "en" this gives
        // "data/Atlas/Lang/en/atlasEN.atlas".
        PopupGenericResources.skinPath = "data/Atlas/Lang/" + language.toString() + "/atlas" + language.toString().toUpperCase()
                + ".atlas";

        this.assetManager.load(this.fontDirectory + "ReklameScript-Bold-27.fnt", BitmapFont.class, this.linearFontParameters);
        this.assetManager.load(this.fontDirectory + "ReklameScript-Bold-34.fnt", BitmapFont.class, this.linearFontParameters);

        this.assetManager.load(this.fontDirectory + "ReklameWhite30.fnt", BitmapFont.class, this.linearFontParameters);
        this.assetManager.load(this.fontDirectory + "ReklameScript-Bold-34-Shadow.fnt", BitmapFont.class, this.linearFontParameters);
        this.assetManager.load(this.fontDirectory + "TrackListOptionsFont.fnt", BitmapFont.class, this.linearFontParameters);

        // Only queued here; assignMainMenuResources and the other readers need a completed load
        // before they fetch anything from it.
        this.assetManager.load(PopupGenericResources.skinPath, TextureAtlas.class);

        // The skin atlas is also registered as a resource handle under the key "atlasLang" with
        // the same path, and is marked loaded at once.
        ResourceHandle atlasHandle = registerFile(ResourceHandle.ResourceType.TextureAtlas, "atlasLang", PopupGenericResources.skinPath);
        atlasHandle.setLoaded(true);

        this.assetManager.load(PopupGenericResources.button1SoundPath, Sound.class);
        this.assetManager.load(PopupGenericResources.button2SoundPath, Sound.class);

        // Loaded synchronously from an internal file, so the loading bar can be drawn while the
        // queued assets are still loading.
        loadingAtlas = new TextureAtlas(Gdx.files.internal("data/atlasLoading.atlas"));
        this.loadingBarSprite = BaseAssets.scaleSprite(loadingAtlas.createSprite("loadingBar"));
        this.barSprite = BaseAssets.scaleSprite(loadingAtlas.createSprite("bar"));

    }


    /**
     * Queues the track-list phase: the white 25 font, the menu atlas, three backgrounds and the
     * two track-list fonts. assignMainMenuResources reads several of these, so a completed load
     * must come between the two calls.
     */
    @Override
    public final void loadTrackListAssets() {
        this.assetManager.load(this.fontDirectory + "ReklameWhite25.fnt", BitmapFont.class, this.linearFontParameters);

        this.assetManager.load(this.menuAtlasPath, TextureAtlas.class);

        this.assetManager.load(PopupGenericResources.gameOverBackgroundPath, Texture.class, this.linearTextureParameters);
        this.assetManager.load(PopupGenericResources.helpBackgroundPath, Texture.class, this.linearTextureParameters);
        this.assetManager.load(PopupGenericResources.backgroundPath, Texture.class, this.linearTextureParameters);

        this.assetManager.load(this.fontDirectory + "TrackListFont.fnt", BitmapFont.class, this.linearFontParameters);
        this.assetManager.load(this.fontDirectory + "TrackListBlackFont.fnt", BitmapFont.class, this.linearFontParameters);

    }


    /**
     * Tears down the track-list phase after disposing the event bus. Each unload is guarded by
     * isLoaded, so the method can run whether or not the matching asset was ever loaded. It also
     * clears the label styles that were registered through addLabelStyle.
     */
    @Override
    public final void unloadAssets() {
        EventBus.getInstance().dispose();
        if (this.assetManager.isLoaded(this.fontDirectory + "ReklameWhite25.fnt")) {
            this.assetManager.unload(this.fontDirectory + "ReklameWhite25.fnt");
        }

        if (this.assetManager.isLoaded(PopupGenericResources.modeSelectionMusicPath)) {
            this.assetManager.unload(PopupGenericResources.modeSelectionMusicPath);
        }

        if (this.assetManager.isLoaded(PopupGenericResources.gameOverBackgroundPath)) {
            this.assetManager.unload(PopupGenericResources.gameOverBackgroundPath);
        }

        if (this.assetManager.isLoaded(PopupGenericResources.helpBackgroundPath)) {
            this.assetManager.unload(PopupGenericResources.helpBackgroundPath);
        }

        clearLabelStyles();

        if (this.assetManager.isLoaded(this.menuAtlasPath)) {
            this.assetManager.unload(this.menuAtlasPath);
        }

    }


    /**
     * Queues the game phase: the script, progress, combo, level-won and coin fonts, the game and
     * game-over backgrounds, the game atlas, the effects, the three star sounds and, when needed,
     * the current song. assignFonts fetches all of these, so it may run only after the manager has
     * finished loading.
     */
    @Override
    public final void loadGameAssets() {
        BitmapFontLoader.BitmapFontParameter fontParams = this.linearFontParameters;
        this.assetManager.load(this.fontDirectory + "ReklameScript-Bold-27.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "ReklameScript-Bold-34.fnt", BitmapFont.class, fontParams);

        this.assetManager.load(this.fontDirectory + "ReklameScript-Bold-17-Progress.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "ReklameScript-Bold-12.fnt", BitmapFont.class, fontParams);

        this.assetManager.load(this.fontDirectory + "ReklameWhite30Out.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "ReklameBlack34.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "ReklameCombo.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "LevelWonHitComboFont.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "LevelWonScoreFont.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "LevelWonSongTitleFont.fnt", BitmapFont.class, fontParams);
        this.assetManager.load(this.fontDirectory + "CoinPopupCounterFont.fnt", BitmapFont.class, fontParams);

        this.assetManager.load(PopupGenericResources.gameBackgroundPath, Texture.class, this.linearTextureParameters);
        this.assetManager.load(PopupGenericResources.gameOverBackgroundTexturePath, Texture.class, this.linearTextureParameters);

        this.assetManager.load(this.gameAtlasPath, TextureAtlas.class);

        // In classic mode the song's track data is looked up by the current song's code and stored
        // on ProgressManager before gameplay starts.
        if (BaseGame.instance.getGameMode() == GameMode.CLASSIC) {
            ProgressManager.currentTrack = TapHeroSongsJSonHandler.getInstance().getSongTrack(GameSettings.currentSong.code);
        }

        // The game's particle effects (EffectCache's menu slot holds the game atlas) are queued too.
        this.getController().loadMenuAssets();

        // With i running from 0 to 2 this queues star1.ogg, star2.ogg and star3.ogg, the same
        // names assignFonts rebuilds to fetch them.
        for (int i = 0; i < 3; i++) {
            this.assetManager.load(PopupGenericResources.starSoundPrefix + (i + 1) + ".ogg", Sound.class);
        }

        // Music
        if (BaseGame.instance.music == null) {
            // The song is queued only when no music object exists yet; assignFonts makes the same
            // null check before fetching it, and unloadGameAssets clears the reference so the next
            // game queues it again.
            if (BaseGame.instance.getGameMode() == GameMode.CLASSIC) {
                this.assetManager.load(GameSettings.currentSong.path, StreamingMusic.class);
            } else {
                // Modes other than classic pass explicit streaming loader parameters built from
                // (byte) 0; classic mode uses the loader defaults.
                this.assetManager.load(GameSettings.currentSong.path, StreamingMusic.class, new StreamingMusicLoader.StreamingLoaderParameters((byte) 0));

            }

        }

    }


    /**
     * Runs the base dispose first, then frees the loading atlas and sprites and the popup assets.
     * Clearing the instance makes getInstance build a new holder afterwards.
     */
    @Override
    public final void dispose() {
        super.dispose();
        disposeAtlases();
        Gdx.app.debug("debug", "Unloading popupgeneric");
        PopupAssets.getInstance().release();
        instance = null;
    }


    /**
     * Frees the game phase. It drops the music references, unloads and disposes the music manager,
     * and releases the audio analyser if one exists. It then unloads the song, the game atlas, the
     * controller's effects and the game-over texture, and finally clears the label styles and the
     * song data handler.
     */
    @Override
    public final void unloadGameAssets() {
        // Among the game fonts, only the outlined white 30 and combo fonts are unloaded here.
        if (this.assetManager.isLoaded(this.fontDirectory + "ReklameWhite30Out.fnt")) {
            this.assetManager.unload(this.fontDirectory + "ReklameWhite30Out.fnt");
        }

        if (this.assetManager.isLoaded(this.fontDirectory + "ReklameCombo.fnt")) {
            this.assetManager.unload(this.fontDirectory + "ReklameCombo.fnt");
        }

        // Music
        BaseGame.instance.streamingMusic = null;
        BaseGame.instance.music = null;

        MusicManager.getInstance().unload();

        MusicManager.getInstance().dispose();
        if (AudioAnalyzer.hasInstance()) {
            AudioAnalyzer.release();
        }

        // The path is read from the current song again, so the current song must not change
        // between loadGameAssets and this call, or the loaded song asset is not the one unloaded.
        if (this.assetManager.isLoaded(GameSettings.currentSong.path)) {
            this.assetManager.unload(GameSettings.currentSong.path);
        }

        if (this.assetManager.isLoaded(this.gameAtlasPath)) {
            this.assetManager.unload(this.gameAtlasPath);
        }

        this.getController().disposeGameAssets();

        // This check names the Texture type, so it passes only if the path is loaded as a Texture.
        if (this.assetManager.isLoaded(PopupGenericResources.gameOverBackgroundTexturePath, Texture.class)) {
            this.assetManager.unload(PopupGenericResources.gameOverBackgroundTexturePath);
        }

        clearLabelStyles();

        // Clean TapHeroSongsJSonHandler
        TapHeroSongsJSonHandler.getInstance().clear();

    }


    /**
     * Game-phase assign step, to be run once the loadGameAssets queue has finished. It stores the
     * streaming song as the game music when none is set, fetches every game font into its field
     * and builds the matching label styles. It also fills starSounds.
     */
    @Override
    public final void assignFonts() {
        // Music
        if (BaseGame.instance.music == null) {
            if (BaseGame.instance.getGameMode() == GameMode.CLASSIC) {
            } else {
            }
            // The same streaming music object is stored as both streamingMusic and music. Asset manager
            // get fails if the song has not finished loading, so this must run after loading
            // completes.
            BaseGame.instance.streamingMusic = assetManager.get(GameSettings.currentSong.path, StreamingMusic.class);
            // The same object serves as both the streaming music and the general music reference,
            // so clearing one in unloadGameAssets also needs the other cleared.
            BaseGame.instance.music = BaseGame.instance.streamingMusic;

        }

        // Both script fonts are also fetched in assignMainMenuResources; whichever method runs
        // last sets these fields and their label styles.
        this.script27Font = this.assetManager.get(this.fontDirectory + "ReklameScript-Bold-27.fnt", BitmapFont.class);
        this.script34Font = this.assetManager.get(this.fontDirectory + "ReklameScript-Bold-34.fnt", BitmapFont.class);
        this.script34LabelStyle = new Label.LabelStyle();
        this.script34LabelStyle.font = this.script34Font;
        this.script27LabelStyle = new Label.LabelStyle();
        this.script27LabelStyle.font = this.script27Font;

        this.hitComboFont = this.assetManager.get(this.fontDirectory + "LevelWonHitComboFont.fnt", BitmapFont.class);
        this.scoreFont = this.assetManager.get(this.fontDirectory + "LevelWonScoreFont.fnt", BitmapFont.class);
        this.songTitleFont = this.assetManager.get(this.fontDirectory + "LevelWonSongTitleFont.fnt", BitmapFont.class);
        this.coinCounterFont = this.assetManager.get(this.fontDirectory + "CoinPopupCounterFont.fnt", BitmapFont.class);
        this.comboFont = this.assetManager.get(this.fontDirectory + "ReklameCombo.fnt", BitmapFont.class);

        this.black34Font = this.assetManager.get(this.fontDirectory + "ReklameBlack34.fnt", BitmapFont.class);
        // Registered under a name through the base class, which is separate from the
        // black34LabelStyle field built next.
        addLabelStyle("ReklameBlack34", this.black34Font);
        this.black34LabelStyle = new Label.LabelStyle();
        this.black34LabelStyle.font = this.black34Font;
        
        this.smallScriptFont = this.assetManager.get(this.fontDirectory + "ReklameScript-Bold-12.fnt", BitmapFont.class);

        this.progressFont = this.assetManager.get(this.fontDirectory + "ReklameScript-Bold-17-Progress.fnt", BitmapFont.class);
        addLabelStyle("ReklameProgress", this.script34Font);
        this.progressLabelStyle = new Label.LabelStyle();
        this.progressLabelStyle.font = this.progressFont;

        this.outlinedWhiteFont30 = this.assetManager.get(this.fontDirectory + "ReklameWhite30Out.fnt", BitmapFont.class);

        this.comboLabelStyle = new Label.LabelStyle();
        this.comboLabelStyle.font = this.comboFont;

        addLabelStyle("QuatroSlabWhite30Out", this.outlinedWhiteFont30);
        // The inherited default label style uses the outlined white 30 font from this point on.
        this.labelStyle = new Label.LabelStyle();
        this.labelStyle.font = this.outlinedWhiteFont30;

        // A new array is made on each call, so any reference kept from an earlier call still
        // points at the older array.
        PopupGenericResources.starSounds = new Sound[3];
        for (int i = 0; i < 3; i++) {
            PopupGenericResources.starSounds[i] = this.assetManager.get(PopupGenericResources.starSoundPrefix + (i + 1) + ".ogg",
                    Sound.class);
        }

    }


    /**
     * Menu-phase assign step: it reads fonts queued by both loadAssets and loadTrackListAssets, so
     * both loads must be complete. The three label styles registered by name use white30Font,
     * which only assignPopupSounds sets, so that method must run earlier for them to get a font.
     */
    @Override
    public final void assignMainMenuResources() {
        Gdx.app.log("Setting resources", "Main Menu");

        this.script27Font = this.assetManager.get(this.fontDirectory + "ReklameScript-Bold-27.fnt", BitmapFont.class);
        this.script34Font = this.assetManager.get(this.fontDirectory + "ReklameScript-Bold-34.fnt", BitmapFont.class);
        this.script34LabelStyle = new Label.LabelStyle();
        this.script34LabelStyle.font = this.script34Font;
        this.script27LabelStyle = new Label.LabelStyle();
        this.script27LabelStyle.font = this.script27Font;

        this.whiteFont30 = this.assetManager.get(this.fontDirectory + "ReklameWhite30.fnt", BitmapFont.class);
        this.white25Font = this.assetManager.get(this.fontDirectory + "ReklameWhite25.fnt", BitmapFont.class);

        this.trackListFont = this.assetManager.get(this.fontDirectory + "TrackListFont.fnt", BitmapFont.class);
        this.trackListBlackFont = this.assetManager.get(this.fontDirectory + "TrackListBlackFont.fnt", BitmapFont.class);
        // The scale is set on the font's shared data, so every user of this font from the manager
        // sees it. Setting it again leaves it at 0.48 rather than compounding.
        this.trackListBlackFont.getData().setScale(0.48f);

        // With no type argument, the manager finds the asset by its path alone.
        this.trackListOptionsFont = this.assetManager.get(this.fontDirectory + "TrackListOptionsFont.fnt");

        this.shadowFont = this.assetManager.get(this.fontDirectory + "ReklameScript-Bold-34-Shadow.fnt", BitmapFont.class);
        this.shadowLabelStyle = new Label.LabelStyle();
        this.shadowLabelStyle.font = this.shadowFont;

        addLabelStyle("QuatroSlabBlack30", this.white30Font);
        this.whiteFont30LabelStyle = new Label.LabelStyle();
        this.whiteFont30LabelStyle.font = this.whiteFont30;

        addLabelStyle("QuatroSlabBlack25", this.white30Font);
        this.white30LabelStyle = new Label.LabelStyle();
        this.white30LabelStyle.font = this.white30Font;

        addLabelStyle("QuatroSlabWhite25", this.white30Font);
        this.white25LabelStyle = new Label.LabelStyle();
        this.white25LabelStyle.font = this.white25Font;

    }


    /**
     * Fetches the white 30 font and both button sounds. The second button sound goes to the base
     * class through setSound, and the first is kept in buttonSound.
     */
    @Override
    public final void assignPopupSounds() {
        this.white30Font = this.assetManager.get(this.fontDirectory + "ReklameWhite30.fnt", BitmapFont.class);

        this.buttonSound = this.assetManager.get(PopupGenericResources.button1SoundPath, Sound.class);
        // Used as the base class's sound.
        this.setSound(this.assetManager.get(PopupGenericResources.button2SoundPath, Sound.class));

    }

    /**
     * Frees the loading atlas and sprites, the music manager, any audio analyser, and the button
     * sounds. The sounds are unloaded only if their paths are still loaded.
     */
    @Override
    public final void releaseResources() {

        disposeAtlases();

        MusicManager.getInstance().dispose();
        if (AudioAnalyzer.hasInstance()) {
            AudioAnalyzer.release();
        }

        // Null until assignPopupSounds has run, hence the check.
        if (this.buttonSound != null) {
            this.buttonSound.dispose();

        }

        if (this.assetManager.isLoaded(PopupGenericResources.button1SoundPath)) {
            this.assetManager.unload(PopupGenericResources.button1SoundPath);
        }
        if (this.assetManager.isLoaded(PopupGenericResources.button2SoundPath)) {
            this.assetManager.unload(PopupGenericResources.button2SoundPath);
        }

    }
    
    @Override
    public final AssetManager getAssetManager() {
    	// The same manager that every load, assign and unload method in this class works on.
    	return assetManager;
    }

	public final BitmapFont getScript27Font() {
		return script27Font;
	}

	public final BitmapFont getShadowFont() {
		return shadowFont;
	}

	/**
	 * Null until assignPopupSounds has run.
	 */
	public final Sound getButtonSound() {
		return buttonSound;
	}

	public final BitmapFont getTrackListOptionsFont() {
		return trackListOptionsFont;
	}

	public final Label.LabelStyle getShadowLabelStyle() {
		return shadowLabelStyle;
	}

	public final Label.LabelStyle getScript34LabelStyle() {
		return script34LabelStyle;
	}

	/**
	 * Scaled to 0.48 by assignMainMenuResources.
	 */
	public final BitmapFont getTrackListBlackFont() {
		return trackListBlackFont;
	}

	public final BitmapFont getTrackListFont() {
		return trackListFont;
	}

	public final Label.LabelStyle getWhite25LabelStyle() {
		return white25LabelStyle;
	}

	public final BitmapFont getSmallScriptFont() {
		return smallScriptFont;
	}

	/**
	 * Set by assignFonts, so it is null before the first game-phase assign.
	 */
	public final BitmapFont getComboFont() {
		return comboFont;
	}

}
