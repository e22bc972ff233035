/*
 * Builds the main menu stage in its constructor: a scaled background, pulsing flames, a fire
 * particle effect, the logo, six buttons whose listeners each receive this screen, a
 * star-and-number counter, an overlay panel, a dim overlay and an exit confirmation. The order of
 * the addActor calls sets both draw order and hit order, so the dim overlay and the exit dialog,
 * added last, sit above everything else. goBack() and the back keys in keyUp() follow the same
 * three-step rule: hide the overlay if it is showing, otherwise close a visible exit dialog
 * through exitCallback, otherwise show the dim overlay and fade the dialog in. Package-private
 * fields such as exitDialog and dimOverlay are read by the runnable classes.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.popup.ConfirmPopup;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.BaseScreen;
import com.selrotra.ui.GameAssets;
import com.selrotra.ui.IconButton;
import com.selrotra.widgets.ImageGrid;
import com.selrotra.widgets.ParticleActor;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.game.ui.panels.OverlayPanel;

public final class MainMenuScreen extends BaseScreen {
	BaseGame game = BaseGame.instance;
	private ManagedResource menuPackage = ResourceRegistry.getInstance().findResource("MenuPackage");
	private Music menuMusic;
	
    private final ImageGrid background;
    private Image flames;

    /**
     * Full-screen dim layer shown under the exit dialog; HideDimOverlayRunnable hides it again
     * after the dialog's fade-out.
     */
    Image dimOverlay;
    private ParticleActor fireEffect;
    private Image logo;
    
    final ImageButton playButton;
    final ImageButton rateButton;
    final ImageButton scoreButton;
    final ImageButton configButton;
    final ImageButton helpButton;
    final ImageButton moreGamesButton;
    ConfirmPopup exitDialog;
    OverlayPanel overlay;
    Group coinCounter;
    
    /**
     * A single shared instance serves as the dialog's cancel action and as the close step of back
     * handling.
     */
    private Runnable exitCallback = new HideExitDialogRunnable(this);
    
	public MainMenuScreen() {
		super("MainMenu", true); 

		GameAssets ga = game.gameAssets;
		menuMusic = (Music)menuPackage.get("music");
		com.selrotra.BaseScreen.playMusic(menuMusic, 0.5f, true);
		
		background = new ImageGrid();
		
		// set background
		Texture bgTexture = PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.gameOverBackgroundPath, Texture.class);
		Image mgBg = new Image(bgTexture);
		background.addImage(com.selrotra.BaseScreen.scaleImage(mgBg));
				
		dimOverlay = new Image((TextureRegion) menuPackage.get("bg-transparency"));
		dimOverlay.setVisible(false);
		dimOverlay.setSize(GameSettings.screenWidth, GameSettings.screenHeight);
	
		background.setX(1);
		stage.addActor(background);
		
		flames = new Image((TextureRegion) menuPackage.get("fretboardFlames"));
		flames.addAction(
				Actions.forever(
				Actions.sequence(
						Actions.fadeOut(1.5f), 
						Actions.fadeIn(1.5f))));
		// Alpha starts at 0, so the first fadeOut keeps the flames hidden for 1.5 s before they
		// fade in, and the cycle then repeats every 3 s.
		flames.getColor().a = 0;
		flames.setY(100f);
		flames.setX(-50f);
		stage.addActor(flames);

		fireEffect = new ParticleActor((ParticleEffect) menuPackage.get("fireParticle"));
		// Places the effect's left edge 0.6 of its width to the left of the centre line, at 80% of
		// the screen height.
		fireEffect.setPosition(
				(GameSettings.screenWidth * 0.5f-fireEffect.getWidth()  * .6f),
				 (GameSettings.screenHeight * 0.8f));
		fireEffect.getEffect().reset();
		fireEffect.getEffect().start();
		
		logo = new Image((TextureRegion) menuPackage.get("gameLogo"));
		// The factor 0.48 puts the logo slightly left of centre; with a 480 px screen and a 300 px
		// logo, x = 180 * 0.48 = 86.4.
		logo.setPosition((GameSettings.screenWidth-logo.getWidth()) * 0.48f, GameSettings.screenHeight * 0.52f);
		
		playButton = new IconButton(
				new SpriteDrawable(
						(Sprite) menuPackage.get("btnPlay")),
				(Sprite) menuPackage.get("play"),
				1.45f);
		// The bottom edge sits 0.9 of the button height below mid-screen, so only a tenth of the
		// button rises above the centre line.
		playButton.setPosition(GameSettings.screenWidth / 2 - playButton.getWidth()/2,
				GameSettings.screenHeight / 2 - playButton.getHeight() * 0.9f);
		playButton.addListener(new PlayButtonListener(this));
		stage.addActor(playButton);
		
		rateButton = new ImageButton(new SpriteDrawable((Sprite) menuPackage.get("btnRate")));
		// The rate and score buttons sit on either side of the centre line: rate's right edge is
		// 0.05 of its width to the left of it, and score's left edge is 0.05 of its width to the
		// right of it, near 9.6% of the screen height.
		rateButton.setPosition(GameSettings.screenWidth / 2 - rateButton.getWidth() * 1.05f, GameSettings.screenHeight * 0.096f - 1.4f);
		rateButton.addListener(new OptionsButtonListener(this));
		stage.addActor(rateButton);
		
		scoreButton = new ImageButton(new SpriteDrawable((Sprite) menuPackage.get("btnScore")));
		scoreButton.setPosition(GameSettings.screenWidth / 2 + scoreButton.getWidth() * 0.05f, rateButton.getY() - 1.4f);
		scoreButton.addListener(new ExitButtonListener(this));
		stage.addActor(scoreButton);
		
		//configure button icons
		
		configButton = new ImageButton(new SpriteDrawable((Sprite) menuPackage.get("btnConfig")));
		// Config's right edge sits a tenth of its own width to the left of rate, and help's left
		// edge sits a tenth of score's width to the right of score; the small y offsets lower both
		// buttons slightly.
		configButton.setPosition(rateButton.getX() - configButton.getWidth() * 1.1f, rateButton.getY() - 2.0f);
		configButton.addListener(new SettingsButtonListener(this));
		stage.addActor(configButton);
		
		helpButton = new ImageButton(new SpriteDrawable((Sprite) menuPackage.get("btnHelp")));
		helpButton.setPosition(scoreButton.getX() + scoreButton.getWidth() * 1.1f, scoreButton.getY() - 3.0f);
		helpButton.addListener(new HelpButtonListener(this));
		stage.addActor(helpButton);
		
		
		moreGamesButton = new IconButton(
				new SpriteDrawable(
						(Sprite) menuPackage.get("btnMoreGames")),
				(Sprite) menuPackage.get("moreGames"),
				1.3f);
		// Centred under the play button, with its y lowered from play's by 1.11 of its own height.
		moreGamesButton.setPosition(GameSettings.screenWidth / 2 - moreGamesButton.getWidth() / 2, playButton.getY() - moreGamesButton.getHeight() * 1.11f);
		moreGamesButton.addListener(new PopupClickListener(this));
		
		stage.addActor(moreGamesButton);
		
		exitDialog = new ConfirmPopup("Are you sure you want to exit?","Yes","No");
		// Yes runs HideOverlayAction, and No runs exitCallback, which is the same close path that
		// back handling uses.
		exitDialog.setConfirmAction(new HideOverlayAction(this));
		exitDialog.setCancelAction(exitCallback);
		exitDialog.setPosition((GameSettings.screenWidth - exitDialog.getWidth()) * 0.5f,(GameSettings.screenHeight - exitDialog.getHeight()) * 0.5f);
		// Setting alpha to 0 and hiding the dialog lets the fade-in from goBack start fully
		// transparent.
		exitDialog.getColor().a = 0f;
		exitDialog.setSound(PopupGenericResources.getInstance().getSound(), GameSettings.volume);
		exitDialog.setVisible(false);
		
		
		overlay = new OverlayPanel(this, new Image(
				(TextureRegion) menuPackage.get("bg-transparency")
				));
		overlay.setVisible(false);

		overlay.setTouchable(null);
		Image star = new Image((TextureRegion) menuPackage.get("star"));

		Label.LabelStyle ls = new Label.LabelStyle(PopupGenericResources.getInstance().getScript27Font(),Color.WHITE);
		// The number shown is the max level taken from the settings.
		Label score = new Label(String.valueOf(BaseGame.instance.settings.getMaxLevel()) , ls);
		score.setAlignment(Align.left);
		score.setOriginX(0);
		// The label sits 5 px to the right of the star and is centred on the star's height; the
		// group's size adds both widths plus that gap.
		score.setPosition(star.getWidth() + 5f, (star.getY() + (star.getHeight() - score.getHeight()) * 0.5f));
		coinCounter = new Group();
		coinCounter.setSize(
				score.getWidth() + star.getWidth() + 5f, star.getHeight());
		coinCounter.addActor(score);
		coinCounter.addActor(star);
		coinCounter.setPosition(GameSettings.screenWidth * 0.71f, GameSettings.screenHeight * 0.94f);
		coinCounter.addListener(new GuardedButtonListener(this));
		
		stage.addActor(fireEffect);
		stage.addActor(coinCounter);
		stage.addActor(overlay);		
		
		stage.addActor(logo);
		
		// Added last so the dim overlay and the exit dialog draw above every other actor and
		// receive touches first.
		stage.addActor(dimOverlay);
		stage.addActor(exitDialog);
	}//END constructor
	
	@Override
	public final void goBack() {
		if (overlay.isShowing()) {
			overlay.hide();
		} else {
			// A back press while the dialog is visible closes it instead of running the fade-in
			// again.
			if (exitDialog.isVisible()) {
				exitCallback.run();
			} else {				
				dimOverlay.setVisible(true);
				exitDialog.addAction(
						Actions.sequence(Actions.visible(true), Actions.fadeIn(0.4f)));
			}
		}
	}
    
	@Override
	public final void dispose() {
		super.dispose();
		// After the superclass dispose, references to the game, the package and the music are
		// dropped, and then the fire particle effect is released.
		game = null;
		menuPackage = null;
		menuMusic = null;
		fireEffect.dispose();
	}//END dispose()
	
	@Override
	public final boolean keyUp(int keycode) {
		// Back handling runs only while GameSettings.calibrated is false and only for keycodes 4
		// and 131, returning true to consume the key; every other case goes to the superclass.
		if (!GameSettings.calibrated)
			if (4 == keycode || 131 == keycode) {
				if (overlay.isShowing()) {
					overlay.hide();
				} else {
					if (exitDialog.isVisible()) {
						exitCallback.run();
					} else {
						dimOverlay.setVisible(true);
						exitDialog.addAction(
								Actions.sequence(Actions.visible(true), Actions.fadeIn(0.4f)));
					}
				}
				return true;
			} else {
				return super.keyUp(keycode);
			}
		else {
			return super.keyUp(keycode);
		}
	}
	
	@Override
	public final boolean touchDown(int x, int y, int pointer, int button) {
		// Touch input goes straight to the stage so that the actors' listeners receive it.
		return stage.touchDown(x, y, pointer, button);
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		return stage.touchDragged(x, y, pointer);
	}

	@Override
	public final boolean touchUp(int x, int y, int pointer, int button) {
		return stage.touchUp(x, y, pointer, button);
	}
}//END class MainMenuScreen
