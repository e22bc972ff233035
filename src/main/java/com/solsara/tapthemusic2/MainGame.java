/*
 * Screen changes take two steps: show disposes the screen being left, installs a LoadingScreen,
 * sets screen to LOADING and switches input off, and initScreenData later builds the target
 * screen, gives it input and disposes the one it replaces. init picks the next screen for a
 * forward move and navigateBack picks the parent for a back move, each by switching on the current
 * ScreenType and calling show. create fills the ResourceRegistry transition table, loads shared
 * assets and starts the first change with show(LOADING). It then builds exitDialog, the popup
 * shared by the exit prompt and the coin and video messages.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.ui.GameAssets;
import com.selrotra.localization.LocalizationManager;
import com.selrotra.popup.ConfirmPopup;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.BaseScreen;
import com.selrotra.screens.EmptyScreen;
import com.selrotra.n.a.AchievementsHandler;
import com.selrotra.n.b.AchievementData;
import com.selrotra.o.a.MusicManager;
import com.solsara.tapthemusic2.assetpacks.GameOverPackage;
import com.solsara.tapthemusic2.assetpacks.GamePackage;
import com.solsara.tapthemusic2.assetpacks.HelpPackage;
import com.solsara.tapthemusic2.assetpacks.LevelWonPackage;
import com.solsara.tapthemusic2.assetpacks.MenuPackage;
import com.solsara.tapthemusic2.assetpacks.ModeSelectionPackage;
import com.solsara.tapthemusic2.assetpacks.MusicSelectionAssets;
import com.solsara.tapthemusic2.assetpacks.SettingsAssets;
import com.solsara.tapthemusic2.assetpacks.SharedAssets;
import com.solsara.tapthemusic2.screens.GameScreen;
import com.solsara.tapthemusic2.screens.HelpScreen;
import com.solsara.tapthemusic2.screens.LoadingScreen;
import com.solsara.tapthemusic2.screens.MainMenuScreen;
import com.solsara.tapthemusic2.screens.ModeSelectionScreen;
import com.solsara.tapthemusic2.screens.SettingsScreen;
import com.solsara.tapthemusic2.game.screens.GameOverDialog;
import com.solsara.tapthemusic2.game.screens.LevelWonScreen;
import com.solsara.tapthemusic2.game.screens.LocalMusicSelection;
import com.solsara.tapthemusic2.game.data.TapHeroSongsJSonHandler;

/**
 * Root game object for this app: it owns the current screen in currentScreen and moves between
 * screens through a loading screen.
 */
public final class MainGame extends BaseGame {
	
	/**
	 * Created in create and reused as the exit prompt and as the coin and video message box; the
	 * message methods add it to whichever screen's stage is current.
	 */
	ConfirmPopup exitDialog;


	public MainGame(String name, GameAssets assets, String remoteUrl, int width, int height, float barScalePercentage) {
		// Achievements come from AchievementSetup; the popup resources and a new ProgressManager
		// are also handed to the base class.
		super(name, assets, remoteUrl, 480, 800, 0.8f, new AchievementsHandler(new AchievementSetup()), PopupGenericResources.getInstance(), new ProgressManager());
		StringBuffer sbState = new StringBuffer(10);
		StringBuffer sbAlternateState = new StringBuffer(10);
		// Published as the static BaseGame instance; dispose resets it to null.
		BaseGame.instance = this;
		GameSettings.fullscreen = false;
	    final AchievementData achievementData = new AchievementData();
		// Starting with an EmptyScreen lets the first show call skip both canTransition and
		// dispose, since show tests for exactly that class.
		currentScreen = new EmptyScreen();
	}

	public static void enableFlag( boolean b ) {
		GameSettings.calibrated = true;
	}
	
	
	// Moves on to the screen that follows the current one
	@Override
	public final void init(){
		// Every case goes through show, so the next screen is built only after the loading screen;
		// types with no case, such as SETTINGS or MODE_SELECTION, do nothing here.
		switch( screen ){
		case LOADING: 				show(ScreenType.MENU); 					break;
		case MENU:					show(ScreenType.MODE_SELECTION);		break;
		case GAME:					show(ScreenType.GAMEOVER);				break;
		case MUSIC_SELECT:			show(ScreenType.DIFFICULTYSELECT);		break;
		// The cast holds because initScreenData installs a LocalMusicSelection for this type, and
		// songs must be saved now because show disposes the current screen.
		case LOCAL_MUSIC_SELECTION:	((LocalMusicSelection) currentScreen).saveSongs();
									// falls through
		case DIFFICULTY_SELECT_FROM_PHONE:
									show(ScreenType.GAME);					break;
		case HELP:					show(ScreenType.MENU);					break;
		case GAMEOVER:				show(ScreenType.GAME);					break;
		case LEVELCOMPLETED: 		show(ScreenType.GAME);					break;
		case DIFFICULTYSELECT:		show(ScreenType.GAME);					break;
		case CLASSIC_MUSIC_SELECTION:	show(ScreenType.GAME);					break;
		default:																break; 
		}
	}
	
	// Back button action
	@Override
    public final void navigateBack(){
		// Back moves also go through show; unlisted types, including LOADING, are ignored.
		switch( screen ){
		case MENU:						
										// On MENU the screen is disposed and gameAssets is told
										// the app is ending; only on desktop does the app actually
										// exit here.
										currentScreen.dispose();
										gameAssets.onExit();
										// And finally close the application if running in desktop
										if( Gdx.app.getType() == Application.ApplicationType.Desktop ) Gdx.app.exit();
										break;
		case GAME:
				// Mode FROMPHONE returns to the local song list; every other mode returns to the
				// classic song list.
				switch( getGameMode() ){
				case FROMPHONE:			show(ScreenType.LOCAL_MUSIC_SELECTION);					break;
				default:				show(ScreenType.CLASSIC_MUSIC_SELECTION);			break;
				}
			break;
		case SETTINGS:					show(ScreenType.MENU);			break;
		case MUSIC_SELECT:				show(ScreenType.STYLE);			break;
		case DIFFICULTY_SELECT_FROM_PHONE:
										show(ScreenType.LOCAL_MUSIC_SELECTION);					break;
		case HELP:						show(ScreenType.MENU);			break;
		case GAMEOVER:
				// Game over and level won return to the song list the same way as GAME, chosen by
				// game mode.
				switch( getGameMode() ){
				case FROMPHONE:			show(ScreenType.LOCAL_MUSIC_SELECTION);					break;
				default:				show(ScreenType.CLASSIC_MUSIC_SELECTION);		break;
				}
			break;
		case LEVELCOMPLETED:
				switch( getGameMode() ){
				case FROMPHONE:			show(ScreenType.LOCAL_MUSIC_SELECTION);					break;
				default:				show(ScreenType.CLASSIC_MUSIC_SELECTION);			break;
				}
			break;
		case MODE_SELECTION:			show(ScreenType.MENU);				break;
		case LOCAL_MUSIC_SELECTION:
										// Music is freed and songs saved before show, because show
										// disposes the current screen that the cast relies on.
										MusicManager.getInstance().dispose();
										((LocalMusicSelection) currentScreen).saveSongs();
										show(ScreenType.MODE_SELECTION);					break;
		case DIFFICULTYSELECT:			show(ScreenType.MUSIC_SELECT);	break;
		// Unlike the local list, leaving the classic list frees the music without calling
		// saveSongs.
		case CLASSIC_MUSIC_SELECTION:	MusicManager.getInstance().dispose();
										show(ScreenType.MODE_SELECTION);			break;
		default:																	break;
		}
	}

	@Override
	public final void show(ScreenType nextScreen) {
		if(screen == ScreenType.MENU && nextScreen != ScreenType.MENU){
			// Leaving the menu keeps the assets loaded
			GameAssets currentAssets = gameAssets;
		}
		// Stays true when there is no real previous screen, that is when currentScreen is null or
		// is the EmptyScreen set in the constructor.
		boolean lastScreenHasProgressBar = true;
		if(currentScreen != null &&  !currentScreen.getClass().equals(EmptyScreen.class)){
			// canTransition is asked before dispose, while screen still names the screen being
			// left.
			lastScreenHasProgressBar = BaseScreen.canTransition(assets, screen, nextScreen);
			currentScreen.dispose();
		}
		LoadingScreen loadingScreen = new LoadingScreen(nextScreen, lastScreenHasProgressBar);
		// The transition is applied with the old and new types before screen is overwritten below.
		LoadingScreen.applyTransition(assets, screen, nextScreen);
		// While loading, screen reads LOADING, so a later initScreenData call for any other type
		// passes its screenType != screen check.
		screen = ScreenType.LOADING;
		// With no input processor, no input reaches the disposed screen during loading;
		// initScreenData installs the new screen as processor.
		Gdx.input.setInputProcessor(null);
		currentScreen = loadingScreen;
	}
	
	@Override
    public final void initScreenData( ScreenType screenType ){
		// The base class runs on every call, even when the type is unchanged and the rest is
		// skipped.
		super.initScreenData( screenType);
		if( screenType != screen ){
			// The old screen is kept so it is disposed only after its replacement is built and
			// receives input.
			BaseScreen previous = currentScreen;
			screen = screenType;
			// The registry's current resource group is disposed before the switch constructs the
			// new screen.
			ResourceRegistry.getInstance().getCurrentGroup().dispose();
			switch( screenType ){
			case LOADING:									
															currentScreen = new LoadingScreen(ScreenType.LOADING, false); break;
			case MENU:
																		currentScreen = new MainMenuScreen();
																																break;
			case GAME:												
															currentScreen = new GameScreen(true); 										break;
			case SETTINGS:
																					currentScreen = new SettingsScreen();								break;
			case HELP:				
																					currentScreen = new HelpScreen();								break;
			case GAMEOVER: 																currentScreen = new GameOverDialog();												break;
			case LEVELCOMPLETED:														currentScreen = new LevelWonScreen();												break;
			case MODE_SELECTION: 
																					currentScreen = new ModeSelectionScreen();							break;
			case LOCAL_MUSIC_SELECTION:
				// Both song list types build a LocalMusicSelection from the same lookups by the
				// keys "MusicSelectionPackage" and "SharedPackage"; only the last argument
				// differs, false here and true for the classic list.
				ManagedResource musicSelectionPackage = ResourceRegistry.getInstance().findResource("MusicSelectionPackage");
				ManagedResource sharedPackage = ResourceRegistry.getInstance().findResource("SharedPackage");
				LocalMusicSelection selectionClass = new LocalMusicSelection(
						(Sprite) musicSelectionPackage.get("track-list-bg"),
						(Sprite) sharedPackage.get("bg-transparency"),
						PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.backgroundPath, Texture.class),
						(NinePatch) musicSelectionPackage.get("scrollBg9patch"),
						(NinePatch) musicSelectionPackage.get("scrollKnob9patch"),
						(Sprite) musicSelectionPackage.get("tracklist-top-hud"),
						PopupGenericResources.getInstance().getScript27Font(),
						PopupGenericResources.getInstance().getShadowFont(),
						(Sprite) musicSelectionPackage.get("confirm-popup-bg"),
						(Sprite) musicSelectionPackage.get("btn-green-large"),
						(Sprite) musicSelectionPackage.get("btn-red-large"),										
						false);
				

				selectionClass.raiseButtons();
								currentScreen = selectionClass;									
																																break;
																														
			case CLASSIC_MUSIC_SELECTION:
																		ManagedResource musicSelectionPackage1 = ResourceRegistry.getInstance().findResource("MusicSelectionPackage");
																		ManagedResource sharedPackage1 = ResourceRegistry.getInstance().findResource("SharedPackage");
																		LocalMusicSelection selectionClass1 = new LocalMusicSelection(
																				(Sprite) musicSelectionPackage1.get("track-list-bg"),
																				(Sprite) sharedPackage1.get("bg-transparency"),
																				PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.backgroundPath, Texture.class),
																				(NinePatch) musicSelectionPackage1.get("scrollBg9patch"),
																				(NinePatch) musicSelectionPackage1.get("scrollKnob9patch"),
																				(Sprite) musicSelectionPackage1.get("tracklist-top-hud"),
																				PopupGenericResources.getInstance().getScript27Font(),
																				PopupGenericResources.getInstance().getShadowFont(),
																				(Sprite) musicSelectionPackage1.get("confirm-popup-bg"),
																				(Sprite) musicSelectionPackage1.get("btn-green-large"),
																				(Sprite) musicSelectionPackage1.get("btn-red-large"),										
																				true);
																		

																		selectionClass1.raiseButtons();
																		currentScreen = selectionClass1;									
																																				break;

			// An unknown type leaves currentScreen unchanged, so the old screen is shown again and
			// then disposed.
			default:									Gdx.app.log("goToScreen", "Unknown screen"); break;									
			}
			// The new screen's name goes to trackEvent, then input is routed to it, and the
			// previous screen is disposed last.
			this.trackEvent(currentScreen.getName());
			BaseScreen.noop();
			Gdx.input.setInputProcessor(currentScreen);
			previous.dispose();
		}
	}
	
	@Override
    public final void create() {
        // Info level lets the Gdx.app.log calls in this game, such as the DEBUG and Achievement
        // messages, be printed.
        Gdx.app.setLogLevel(Application.LOG_INFO);
        String gameName = this.getVariant();
        
        // Preferences are set up, keyed by name, only when GameSettings holds none yet.
        if(GameSettings.preferences == null){
        	ProgressManager.initPreferences(name);
        }
        
        localization = new LocalizationManager(gameName);
        // One ResourceGroup per screen type; LOADING, MUSIC_SELECT and DIFFICULTYSELECT get no
        // entry.
        ObjectMap<ScreenType, ResourceGroup> transitions = new ObjectMap<ScreenType, ResourceGroup>();
        
        transitions.put(ScreenType.MENU, new MenuPackagePlan(new MenuPackage()));
        transitions.put(ScreenType.HELP, new HelpPackagePlan(new HelpPackage()));
        transitions.put(ScreenType.SETTINGS, new SettingsPackagePlan(new SettingsAssets()));
        transitions.put(ScreenType.MODE_SELECTION, new ModeSelectionPackagePlan(new ModeSelectionPackage()));
        transitions.put(ScreenType.LOCAL_MUSIC_SELECTION, new MusicSelectionPackagePlan(new MusicSelectionAssets()));
        // The two song list types each get their own MusicSelectionAssets instance, wrapped in
        // different plan classes.
        transitions.put(ScreenType.CLASSIC_MUSIC_SELECTION, new ClassicMusicSelectionPackagePlan(new MusicSelectionAssets()));
        transitions.put(ScreenType.GAME, new GamePackagePlan(new GamePackage()));
        transitions.put(ScreenType.GAMEOVER, new GameOverPackagePlan(new GameOverPackage()));
        transitions.put(ScreenType.LEVELCOMPLETED, new LevelWonPackagePlan(new LevelWonPackage()));
        
        ResourceRegistry registry = ResourceRegistry.getInstance();
        // The registry shares the AssetManager of PopupGenericResources, the same manager the song
        // list screens read their popup background texture from.
        registry.setAssetManager(PopupGenericResources.getInstance().getAssetManager());
        // SharedAssets is loaded directly rather than through the transition table.
        registry.loadResource(new SharedAssets());
        
        registry.setTransitions(transitions);
        
        assets.loadAssets();
        TapHeroSongsJSonHandler.getInstance().load();
                
        // screen is set before show because show passes it as the previous type to
        // applyTransition; with the EmptyScreen in place, canTransition is skipped and the bar
        // flag stays true.
        screen = ScreenType.FIRST_LOAD;
        show(ScreenType.LOADING);
        exitDialog = new ConfirmPopup("Are you sure you want to exit?","Ok","Close");
        exitDialog.setConfirmAction(new HideExitPopupOnOk(this));
        exitDialog.setCancelAction(new HideExitPopupOnClose(this));
        // Centered on screen: for a 480 by 800 screen and a 300 by 200 popup the position is (90,
        // 300).
        exitDialog.setPosition((GameSettings.screenWidth - exitDialog.getWidth() ) * .5f, (GameSettings.screenHeight - exitDialog.getHeight() ) * .5f);
        // Starts transparent and hidden so the fadeIn in the message methods animates up from
        // alpha 0.
        exitDialog.getColor().a = 0;
        exitDialog.setSound(PopupGenericResources.getInstance().getSound(), GameSettings.volume);
        exitDialog.setVisible(false);
    }
	
	@Override
	public final void dispose() {
		// Base cleanup runs first; the screen is then cleared to opaque black before the registry
		// and assets are freed and the static instance is cleared.
		super.dispose();

		// Clear screen
		Gdx.gl20.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ResourceRegistry.getInstance().disposeAll();
		assets.releaseResources();
		assets.dispose();
		BaseGame.instance = null;
	}

	@Override
	public final boolean showButtons() {
		Gdx.app.log("DEBUG", "Show Buttons function called");
		// Returns true only on the game over and level won screens, after calling onActivate on
		// that screen; elsewhere it does nothing and returns false.
		boolean ret = false;
		if(screen == ScreenType.GAMEOVER || screen ==  ScreenType.LEVELCOMPLETED){
			ret = true;
			currentScreen.onActivate();
		}
		return ret;		
	}

	@Override
	public final void showMenu() {
		Gdx.app.log("DEBUG", "Show menu function called");
		// Calls initScreenData directly, skipping the loading screen and show's transition;
		// nothing is rebuilt if the menu is already current.
		initScreenData(ScreenType.MENU);
	}

	@Override
	public final void onBack() {
		currentScreen.goBack();
	}

	@Override
	public final boolean isInGame() {
		return (this.screen == ScreenType.GAME);
	}

	public final void showEarnedCoinsMessage() {
		// Only outside the game screen: the reward is added to the stored coins, then the popup is
		// moved onto the current stage and faded in over 0.4 seconds, matching the hide fade-out;
		// setting the message after addAction still shows it, since actions run only when the
		// stage acts.
		if(this.screen != ScreenType.GAME){
			ProgressManager.setCoins(ProgressManager.getCoins() + ProgressManager.COIN_REWARD);
			this.currentScreen.stage.addActor(exitDialog);
			exitDialog.setMessage(String.format("You earned %s coins!", ProgressManager.COIN_REWARD));
			exitDialog.addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.4f)));
		}
	}
	
	public final void showVideoMessage() {
		// Same popup display as the coin message, with no reward given.
		if(this.screen != ScreenType.GAME){
			this.currentScreen.stage.addActor(exitDialog);
			exitDialog.addAction(Actions.sequence(Actions.visible(true), Actions.fadeIn(0.4f)));
			exitDialog.setMessage("Please watch the entire video to earn coins");
		}
	}
	
	@Override
			/**
			 * Render the screen according to the specific state
			 * */
			public final void render() {		
				/*************************/
				/*   Clear the Screen   */
				/*************************/
				Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);		
				
				// Each frame clears the color buffer, then draws only the current screen, which
				// during a change is the LoadingScreen.
				currentScreen.render();
		}
	
	@Override
	public final void pause() {
		// Pause, resize and resume are forwarded only to the current screen.
		currentScreen.pause();
	}
	
	@Override
	public final void resize(int width, int height) {
		currentScreen.resize(width, height);
	}
	
	@Override
	public final void resume() {
		currentScreen.resume();		
	}
}
