/*
 * Pumps asset loading every frame and, once loading is done, hands off to the next step exactly
 * once. render() updates the registry's asset manager and moves the optional progress bar toward
 * its progress. When the popup asset manager reports 1 and the bar, if there is one, has filled,
 * it stops the music, sets finished, and either runs the first-load setup or initialises the
 * target screen. startTime is set at the end of construction and gives the elapsed milliseconds
 * sent with the tracking event.
 */
package com.solsara.tapthemusic2.screens;

import com.audio.dummy.DummyMusic;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.BaseAssets;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.BaseScreen;
import com.selrotra.widgets.ProgressBar;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class LoadingScreen extends BaseScreen {
	
	private long startTime = 0;
	private final BaseGame game = BaseGame.instance;
	private ResourceRegistry packageManager = ResourceRegistry.getInstance();
	private AssetManager assetManager = packageManager.getAssetManager();
	
	private ScreenType target;
	private ProgressBar progressBar;
	private Music music;
	private boolean finished;

	/**
	 * With loadingScreen false, no music, background or progress bar is created, so completion
	 * waits only on the popup asset manager.
	 */
	public LoadingScreen(ScreenType target, boolean loadingScreen) {
		super("Loading", true);
		this.target = target;

		if (loadingScreen) {
			music = new DummyMusic();
			PopupGenericResources.getInstance();
			BaseAssets.playMusic(music,0.8f);
			this.stage.addActor(BaseAssets.scaleImage(new Image(PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.mainMenuBackgroundPath, Texture.class))));
	
			Sprite bar_sprite = PopupGenericResources.getInstance().getBarSprite();
			Sprite loading_bar_sprite = PopupGenericResources.getInstance().getLoadingBarSprite();
			
			final float bar_sprite_width = PopupGenericResources.getInstance().getBarSprite().getWidth();
			final float bar_sprite_height = PopupGenericResources.getInstance().getBarSprite().getHeight();
			final float loading_bar_sprite_width = PopupGenericResources.getInstance().getLoadingBarSprite().getWidth();
			final float loading_bar_sprite_height = PopupGenericResources.getInstance().getLoadingBarSprite().getHeight();
			
			progressBar = new ProgressBar(bar_sprite,
					loading_bar_sprite,
					loading_bar_sprite_width,
					-1f,
					2f);


			progressBar.setProgress(0, 0f);
			// Centres the bar horizontally at a quarter of the screen height; for a 480 px screen
			// and a 300 px bar, x is 240 - 150 = 90.
			progressBar.setPosition((GameSettings.screenWidth*0.5f) - (progressBar.getWidth() * 0.5f), GameSettings.screenHeight * 0.25f);
			stage.addActor(progressBar);
		}
		startTime = System.currentTimeMillis();
	}

	@Override
	public final void goBack() {
		super.goBack();
	}

	@Override
	public final void render() {

		assetManager.update();
		if (target == ScreenType.LOADING || target == ScreenType.FIRST_LOAD) {
			// finished stops this block from running again on later frames, and a null progress
			// bar skips the bar check.
			if (PopupGenericResources.getInstance().getAssetManager().getProgress() >= 1 && !finished && (progressBar == null || progressBar.getProgress() >= 1)) {
				if (music != null) music.stop();
				finished = true;

				// Fonts and sounds load only after the asset manager reports completion, because
				// they depend on the loaded files; the popup phase comes first, as the menu's label
				// styles use its font.
				game.assets.assignPopupSounds();
				game.assets.assignMainMenuResources();

				ResourceRegistry.getInstance()
						.findResource("SharedPackage")
						.initialize();

				game.trackEvent("loading",
						System.currentTimeMillis() - startTime,
						"loading_assets",
						"first_load");
				BaseGame.instance.gameAssets.onFirstLoadingFinished();
			}
		} else {
			// For any other target, the screen data for the target is initialised and the
			// screen-change hook gets its name from ScreenNames, for example "Game" for GAME.
			if (PopupGenericResources.getInstance().getAssetManager().getProgress() >= 1 && !finished && (progressBar == null || progressBar.getProgress() >= 1)) {
				if (music != null) music.stop();
				finished = true;

				game.trackEvent("loading",
						System.currentTimeMillis() - startTime,
						"loading_assets",
						"loading_" + target.name().toLowerCase());
				
				game.initScreenData(target);

				game.gameAssets.onScreenChanged(ScreenNames.screenName(target));
			}
		}

		// The bar is set from the registry asset manager's progress with ProgressBar.defaultSpeed,
		// and the completion checks above also wait until the bar's own getProgress() reaches 1.
		if (progressBar != null) {
			progressBar.setProgress(assetManager.getProgress(),
					ProgressBar.defaultSpeed);
		}
		super.render();
	}
}
