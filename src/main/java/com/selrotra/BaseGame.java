/*
 * Holds the state of one running game that its screens share: screen type, current screen, music,
 * settings, localization, difficulty, game mode and service handlers. The constructor writes the
 * screen size into static GameSettings and ScreenScale fields. It also installs a no-op event
 * tracker, an empty music metadata reader and a default music folder provider, all of which
 * setters can replace later. Each trackEvent overload forwards to one ScreenListener method.
 * initScreenData creates per-screen data maps on demand and getScreenData reads them. Subclasses
 * supply init, show and navigateBack.
 */
package com.selrotra;

import com.badlogic.gdx.audio.Music;
import com.selrotra.o.a.EmptyMusicMetadataReader;
import com.selrotra.o.a.MusicMetadataReader;
import com.selrotra.o.a.StreamingMusic;
import com.selrotra.screens.BaseScreen;
import com.selrotra.l.DefaultMusicFolderProvider;
import com.selrotra.l.MusicFolderProvider;
import com.selrotra.localization.LocalizationManager;
import com.selrotra.model.GameMode;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.n.a.AchievementsHandler;
import com.selrotra.tracking.NoOpEventTracker;
import com.selrotra.tracking.ScreenListener;
import com.selrotra.ui.GameAssets;
import com.selrotra.ui.ScreenScale;

import java.util.HashMap;

public abstract class BaseGame extends com.selrotra.game.GameBase {
	/**
	 * Static, and never assigned in this class. BaseScreen.vibrate reads it, so it must point at a
	 * game before vibration is used.
	 */
	public static BaseGame instance;
	/**
	 * One mutable map per screen type. An entry exists only after initScreenData for that type,
	 * and dispose drops all of them.
	 */
	private HashMap<ScreenType, HashMap<String, Object>> screenData
		= new HashMap<ScreenType, HashMap<String, Object>>();
	public GameAssets gameAssets;

	public AchievementsHandler achievementsHandler;

	public ScreenType screen;

	/**
	 * A reference to the current {@link BaseScreen}.
	 */
	public BaseScreen currentScreen;

	public Music music;
	public StreamingMusic streamingMusic;
	public GameSettings settings;

	public  LocalizationManager localization;

	public MusicFolderProvider musicFolderProvider;
	public AssetsHolder assets;

	private Difficulty	difficulty;

	private GameMode		gameMode;

	protected String		name;

	private ScreenListener eventTracker;

	private String variant;

	private MusicMetadataReader metadataReader;

	private float scale;

	public BaseGame(String name, GameAssets gameAssets, String variant, int width, int height, float scale, AchievementsHandler achievementsHandler, AssetsHolder assets, GameSettings settings) {
		super();
		this.settings = settings;
		// These fields are static, so the most recently constructed game sets the size for every
		// reader of GameSettings and ScreenScale. For example, width 960 makes scaleSprite double
		// sprite widths.
		GameSettings.screenWidth = width;
		GameSettings.screenHeight = height;
		ScreenScale.screenHeight = height;
		ScreenScale.screenWidth = GameSettings.screenWidth;
		this.assets = assets;
		this.name = name;
		this.gameAssets = gameAssets;
		this.achievementsHandler = achievementsHandler;
		// These defaults keep trackEvent and getMetadataReader usable until setEventTracker or
		// setMetadataReader supplies other implementations.
		this.eventTracker = new NoOpEventTracker();
		this.metadataReader = new EmptyMusicMetadataReader();
		this.scale = scale;
		this.variant = variant;
		this.musicFolderProvider = new DefaultMusicFolderProvider();
	}

	public final HashMap<String, Object> getScreenData(ScreenType screen) {
		// Returns null for a screen type that was never passed to initScreenData.
		return screenData.get(screen);
	}



	public abstract void init();

	/**
	 * Sets the current difficulty level of the game.
	 */
	public final void setDifficulty(Difficulty difficulty) {
		// The event is logged before the field changes, with the new level's enum name as the
		// detail. A null difficulty throws here and leaves the previous one in place.
		trackEvent("difficulty", "select_difficulty", "name",
			difficulty.getLevel().name());
		this.difficulty = difficulty;
	}

	public final Difficulty getDifficulty() {
		return this.difficulty;
	}

	public final void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public final void setGraphics(GraphicsQuality graphics) {
		// Unlike setDifficulty, this writes a static setting shared by every instance, and it
		// tracks the event after the change.
		GameSettings.graphicsQuality = graphics;
		trackEvent("settings", "graphics_changed", "value", graphics.name());
	}

	/**
	 * Sets the current music folder provider.
	 */
	public final void setMusicFolderProvider(MusicFolderProvider musicFolderProvider) {
		this.musicFolderProvider = musicFolderProvider;
	}

	/**
	 * Sets the handler for achievements and statistics services.
	 */
	public final void setAchievementsHandler(AchievementsHandler achievementsHandler) {
		this.achievementsHandler = achievementsHandler;
	}

	public final void setMetadataReader(MusicMetadataReader musicMetadataReader) {
		this.metadataReader = musicMetadataReader;
	}

	public final void setEventTracker(ScreenListener eventTracker) {
		this.eventTracker = eventTracker;
	}

	public abstract void show(ScreenType type);

	/**
	 * {@inheritDoc}
	 */
	public final void trackEvent(String label) {
		eventTracker.logEvent(label);
	}

	/**
	 * {@inheritDoc}
	 */
	public final void trackEvent(String category, long value, String label,
		String action) {
		eventTracker.logTimedEvent(category, value, label, action);
	}

	/**
	 * {@inheritDoc}
	 */
	public final void trackEvent(String category, String action) {
		eventTracker.logKeyValue(category, action);
	}

	public final void trackEvent(String label, String category, String action,
		String details) {
		eventTracker.logFullEvent(label, category, action, details);
	}

	public void initScreenData(ScreenType screen) {
		// Repeated calls keep the existing map, so data stored during earlier visits to the screen
		// survives.
		if  (!screenData.containsKey(screen)) {
			screenData.put(screen, new HashMap<String, Object>());
		}
	}

	public final LocalizationManager getLocalization() {
		return this.localization;
	}

	public abstract void navigateBack();

	@Override
	public void dispose() {
		// Only the per-screen data is cleared. Music, assets and handlers are not touched here.
		screenData.clear();
	}

	public final String getVariant() {
		return variant;
	}

	public final GameMode getGameMode() {
		return gameMode;
	}

	public final float getScale() {
		return scale;
	}



	public final MusicMetadataReader getMetadataReader() {
		return metadataReader;
	}

}
