/*
 * Runs the in-game scene2d stage for a GameplayScreen. The constructor builds three touch lanes
 * with particle effects that depend on graphics quality, the HUD (health bar, optional star bar,
 * score and percent labels, coin widget, pause button) and the hidden pause and ad popups, then
 * starts the intro countdown. Each frame act() copies the screen's health, star power and star
 * bonus into the bars and runs the bonus timers. It also advances lane effects from the public
 * boolean arrays, refreshes the labels and passes touches in the fretboard band to the screen. The
 * constructor pauses the screen first because animateIntro() only runs while paused.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrotra.BaseGame;
import com.selrotra.BaseScreen;
import com.selrotra.EffectCache;
import com.selrotra.GameSettings;
import com.selrotra.game.ComboPopup;
import com.selrotra.game.actions.ScaledGroup;
import com.selrotra.model.ColorIndex;
import com.selrotra.model.GameMode;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.popup.ConfirmPopup;
import com.selrotra.screens.GameplayScreen;
import com.selrotra.ui.GameAssets;
import com.selrotra.ui.ParticleActor;
import com.selrotra.ui.ScreenScale;
import com.selrotra.widgets.ProgressBar;
import com.selrotra.widgets.ShrinkBar;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.ProgressManager;
import com.solsara.tapthemusic2.game.ui.panels.CoinCounterWidget;

/**
 * Main gameplay stage that manages the HUD, lane widgets, particle effects,
 * pause menu and popups.
 */
public final class GameStage extends Stage {

  /** Whether the star/activation bar is currently visible. */
  boolean starBarShown;

  Runnable showRunnable = new RestartSongRunnable(this);
  Runnable tickRunnable = new DismissAction(this);
  Runnable hideRunnable = new NavigateRunnable(this);

  /** Position of each lane when shown. */
  private Vector2[] startPositions = new Vector2[3];
  /** Effect keys for each lane's score actor by color index. */
  private String[] levelImageNames = new String[3];
  /** Effect cache keys for each lane by color index. */
  private String[] levelEffectNames = new String[3];
  /** Scratch vector for unprojecting touch coordinates. */
  private Vector3 touchPoint = new Vector3();
  /** Actor hidden when the lanes are reset. */
  Actor hoveredActor = null;

  /** Frames to display in "3-2-1" countdown. */
  SpriteDrawable[] numberImages;
  /** Manager providing loaded resources. */
  private ManagedResource assets;
  /** Pressed-state sprites for each lane. */
  private Sprite[] pressedSprites;
  /** Pointer to the active screen. */
  GameplayScreen game;
  /** Whether input is enabled. */
  boolean inputEnabled;
  /** Graphics quality chosen when the stage was created. */
  private final GraphicsQuality graphicsQuality;

  /** Handler for the confirm action in the ad popup. */
  private Runnable onAdConfirm;
  /** Handler for cancel action in the ad popup. */
  private Runnable onAdCancel;

  /** Image for each lane. */
  public Image[] laneImages;
  /** Image for each lane's glow highlight. */
  public Image[] laneGlows;
  /** Touch areas covering each lane. */
  public Circle[] laneHitAreas;
  /** Particles emitted when a lane is pressed. */
  public ParticleEffect[] lanePressEffects;
  /** Looping idle effects behind the lane images. */
  public ParticleEffect[] laneIdleEffects;
  /** Looping effects shown while a lane is held. */
  public ParticleEffect[] laneHoldEffects;
  /** Hit particle effects for each lane. */
  public ParticleEffect[] laneHitEffects;

  /**
   * Played instead of laneHitEffects while the screen is in orange mode; act() resets it when it
   * completes and clears releaseEffectPlaying.
   */
  public ParticleEffect[] laneReleaseEffects;
  /**
   * Assigned twice in the constructor; both images are added to the stage, and the field keeps the
   * second one at 91% of the screen height.
   */
  private Image blackCover;
  /**
   * Per-lane flags that act() reads: a press effect plays until complete, a hold effect plays
   * while the lane stays touched, and a release effect plays until it completes, after which act()
   * clears the flag.
   */
  public boolean[] pressEffectPlaying;
  public boolean[] holdEffectPlaying;
  /**
   * When set for a lane, act() shows the hold or score actor while the lane is touched and hides
   * both otherwise.
   */
  public boolean[] laneActive;
  public boolean[] releaseEffectPlaying;
  /**
   * Sized from ColorIndex.values() rather than 3; releaseLane only fades the lane's actors and
   * resets the score timer when this flag is set.
   */
  public boolean[] laneTouched;
  private Image hudTop;
  public ParticleEffect[] laneGlowEffects;
  /**
   * Health bar, filled from game.getHealth() each unpaused frame; getStarBar() returns this bar,
   * not starBar.
   */
  final ProgressBar maniaBar;
  /**
   * True while collected star power drains at 1/6 per second; it blocks a new activation and the
   * star bar fade-out.
   */
  boolean bonusActive;
  ConfirmPopup adDialog;
  CoinCounterWidget scoreWidget;
  /**
   * Guards every starBar call in act(); shutdown() clears it while starBar itself stays, so
   * resetStage tests starBar for null instead.
   */
  boolean hasStarBar;
  private ShrinkBar starBar;

  /**
   * Only lanes with this flag set have their idle effect updated in act().
   */
  public boolean[] idleEffectOn;
  public boolean[] unusedEffectFlag;

  private final ComboPopup comboPopup;
  private final Image hudFrame;

  ParticleActor[] laneScoreActors;
  ParticleActor[] laneHoldActors;

  Image readyImage;
  private final Label scoreTitle, scoreValue;
  private final Label percentLabel;

  public ImageButton pauseButton;
  public Image dimOverlay;
  public Image popupBackground;
  public Label pauseTitleLabel;
  public ImageButton menuButton;
  public ImageButton replayButton;

  /**
   * Set by animateIntro so the countdown plays only once per stage, even when it is called again.
   */
  public boolean popupShown;

  /** Task scheduled when the countdown completes. */
  private Timer.Task countdownTask;
  /**
   * Wall-clock time at which startCountdown scheduled the task; pauseCountdown uses it to work out
   * the seconds still left.
   */
  private long countdownStartMillis;
  private long secondsLeft;

  /**
   * Sets up lanes, HUD and popups for the current level.
   * @param gameplayScreen hosting screen for callbacks
   */
  public GameStage(final GameplayScreen gameplayScreen) {
    // StretchViewport maps the fixed GameSettings size onto any window, so every position below is
    // in those virtual units.
    super(new StretchViewport(GameSettings.screenWidth, GameSettings.screenHeight));

    // Touch radius of each lane button
    GameSettings.hitRadius = (int) (GameSettings.screenWidth * (float) 1 / 3 * 0.15f);

    assets = ResourceRegistry.getInstance().findResource("GamePackage");
    numberImages = (SpriteDrawable[]) assets.get("imgNumber");
    pressedSprites = (Sprite[]) assets.get("sprButtonPressed");
    inputEnabled = true;
    game = gameplayScreen;
    graphicsQuality = GameSettings.graphicsQuality;
    // animateIntro at the end of the constructor only plays while the game is paused, so the
    // screen must be paused first.
    game.setPaused(true);
    laneImages = new Image[3];
    laneGlows = new Image[3];
    laneHitAreas = new Circle[3];
    lanePressEffects = new ParticleEffect[3];
    laneIdleEffects = new ParticleEffect[3];
    laneHoldEffects = new ParticleEffect[3];
    laneHitEffects = new ParticleEffect[3];
    laneHoldActors = new ParticleActor[3];
    laneReleaseEffects = new ParticleEffect[3];
    pressEffectPlaying = new boolean[3];
    holdEffectPlaying = new boolean[3];
    laneActive = new boolean[3];
    releaseEffectPlaying = new boolean[3];
    // The per-lane arrays are all given three entries because the loops below and in act() run
    // over indices 0 to 2.
    laneTouched = new boolean[ColorIndex.values().length];
    laneScoreActors = new ParticleActor[3];

    //      Create Lanes Start Positions
    startPositions[ColorIndex.RED.index] = new Vector2();
    // All three lanes sit just above the bottom edge (0.2% of the height), at the x position
    // GameSettings gives for each lane.
    startPositions[ColorIndex.RED.index].x = GameSettings.laneX[ColorIndex.RED.index];
    startPositions[ColorIndex.RED.index].y = GameSettings.screenHeight * 0.002f;
    startPositions[ColorIndex.GREEN.index] = new Vector2();
    startPositions[ColorIndex.GREEN.index].x = GameSettings.laneX[ColorIndex.GREEN.index];
    startPositions[ColorIndex.GREEN.index].y = GameSettings.screenHeight * 0.002f;
    startPositions[ColorIndex.BLUE.index] = new Vector2();
    startPositions[ColorIndex.BLUE.index].x = GameSettings.laneX[ColorIndex.BLUE.index];
    startPositions[ColorIndex.BLUE.index].y = GameSettings.screenHeight * 0.002f;
    //Create Lanes Names
    levelImageNames[ColorIndex.RED.index] = EffectCache.getInstance().redButtonLargeKey;
    levelImageNames[ColorIndex.GREEN.index] = EffectCache.getInstance().greenButtonLargeKey;
    //Create Effect Names
    levelEffectNames[ColorIndex.RED.index] = EffectCache.getInstance().redButtonNormalKey;
    levelEffectNames[ColorIndex.GREEN.index] = EffectCache.getInstance().greenButtonNormalKey;
    //Create Lanes
    createLane(ColorIndex.RED.index, game.missSprites[ColorIndex.RED.index]);
    createLane(ColorIndex.GREEN.index, game.missSprites[ColorIndex.GREEN.index]);
    // When the tutorial has been shown, the third lane index (BLUE) uses the violet button keys
    // and the VIOLET miss sprite; otherwise it uses the blue ones.
    if (GameSettings.tutorialShown) {
      levelImageNames[ColorIndex.BLUE.index] = EffectCache.getInstance().violetButtonLargeKey;
      levelEffectNames[ColorIndex.BLUE.index] = EffectCache.getInstance().violetButtonNormalKey;
      createLane(ColorIndex.BLUE.index, game.missSprites[ColorIndex.VIOLET.index]);
    }
    else {
      levelImageNames[ColorIndex.BLUE.index] = EffectCache.getInstance().blueButtonLargeKey;
      levelEffectNames[ColorIndex.BLUE.index] = EffectCache.getInstance().blueButtonNormalKey;
      createLane(ColorIndex.BLUE.index, game.missSprites[ColorIndex.BLUE.index]);
    }

    // Reallocated here, after createLane, so these arrays start empty again; at LOW quality they
    // keep only null entries and act() never reads them.
    laneIdleEffects = new ParticleEffect[3];
    laneGlowEffects = new ParticleEffect[3];
    idleEffectOn = new boolean[3];
    unusedEffectFlag = new boolean[3];

    // Idle effects are created only at MEDIUM or HIGH; at LOW idleEffectOn can be set but act()
    // updates nothing at that quality.
    switch (GameSettings.graphicsQuality) {
      case MEDIUM:
      case HIGH:
        for (int i = 0; i < 3; i++) {
          laneIdleEffects[i] = PopupGenericResources.getInstance().getController().
            obtainEffect(EffectCache.getInstance().thunderButtonNormalKey);
          laneIdleEffects[i].start();
        }
        // Each idle effect is centred on top of its lane image, and emitter 3 is placed 40 units
        // below that edge; the green lane's effect is placed 40 below its top edge.
        laneIdleEffects[ColorIndex.RED.index].setPosition(
          laneImages[ColorIndex.RED.index].getX() + laneImages[ColorIndex.RED.index].getWidth() / 2,
          laneImages[ColorIndex.RED.index].getY() + laneImages[ColorIndex.RED.index].getHeight());
        laneIdleEffects[ColorIndex.RED.index].getEmitters().get(3).setPosition(
          laneImages[ColorIndex.RED.index].getX() + laneImages[ColorIndex.RED.index].getWidth() / 2,
          laneImages[ColorIndex.RED.index].getY() + laneImages[ColorIndex.RED.index].getHeight() - 40f);
        laneIdleEffects[ColorIndex.GREEN.index].setPosition(
          laneImages[ColorIndex.GREEN.index].getX() + laneImages[ColorIndex.GREEN.index].getWidth() / 2,
          laneImages[ColorIndex.GREEN.index].getY() + laneImages[ColorIndex.GREEN.index].getHeight() - 40f);
        // A separate copy of the green idle effect, placed at the green lane's top edge, with
        // emitter 3 moved 68 units left of the image and mirrored on x.
        laneGlowEffects[ColorIndex.GREEN.index] = new ParticleEffect(laneIdleEffects[ColorIndex.GREEN.index]);
        laneGlowEffects[ColorIndex.GREEN.index].setPosition(
          laneImages[ColorIndex.GREEN.index].getX() + laneImages[ColorIndex.GREEN.index].getWidth() / 2,
          laneImages[ColorIndex.GREEN.index].getY() + laneImages[ColorIndex.GREEN.index].getHeight());
        laneGlowEffects[ColorIndex.GREEN.index].getEmitters().get(3).setPosition(
          laneImages[ColorIndex.GREEN.index].getX() - 68f,
          laneImages[ColorIndex.GREEN.index].getY() + laneImages[ColorIndex.GREEN.index].getHeight() - 40f);
        laneGlowEffects[ColorIndex.GREEN.index].getEmitters().get(3).setFlip(true, false);
        laneGlowEffects[ColorIndex.GREEN.index].start();

        laneIdleEffects[ColorIndex.BLUE.index].setPosition(
          laneImages[ColorIndex.BLUE.index].getX() + laneImages[ColorIndex.BLUE.index].getWidth() / 2,
          laneImages[ColorIndex.BLUE.index].getY() + laneImages[ColorIndex.BLUE.index].getHeight());
        laneIdleEffects[ColorIndex.BLUE.index].getEmitters().get(3).setPosition(
          laneImages[ColorIndex.BLUE.index].getX() - laneImages[ColorIndex.BLUE.index].getWidth() / 2 + 10f,
          laneImages[ColorIndex.BLUE.index].getY() + laneImages[ColorIndex.BLUE.index].getHeight() - 40f);
        // Mirrors emitter 3 for the blue lane so that it faces the other way from the red lane's
        // emitter.
        laneIdleEffects[ColorIndex.BLUE.index].getEmitters().get(3).setFlip(true, false);
        break;
      case LOW:
        break;
    }

    // Each glow is added right after its lane image so it draws above it; the lane's particle
    // actors were added earlier in createLane and draw beneath both.
    addActor(laneImages[ColorIndex.RED.index]);
    addActor(laneGlows[ColorIndex.RED.index]);
    addActor(laneImages[ColorIndex.GREEN.index]);
    addActor(laneGlows[ColorIndex.GREEN.index]);
    addActor(laneImages[ColorIndex.BLUE.index]);
    addActor(laneGlows[ColorIndex.BLUE.index]);

    //Release memory
    levelImageNames = null;
    // Safe to drop only now that all three createLane calls are done, since createLane reads both
    // arrays.
    startPositions = null;

    comboPopup = new ComboPopup();
    comboPopup.setX(GameSettings.screenWidth * 0.14f);
    // Placed at 80% of the height, then moved down by hudTopOffset scaled by screenHeight / 800,
    // matching the offset of the top HUD frame.
    comboPopup.setY((GameSettings.screenHeight * 0.80f) - (GameSettings.screenHeight / 800) * GameSettings.hudTopOffset);
    // Starts fully transparent; showComboFlash sets alpha to 1 and fades it out again.
    comboPopup.getColor().a = 0;
    addActor(comboPopup);

    //Set countdown numbers position and start invisible.
    readyImage = new Image(numberImages[2]);
    readyImage.setX(GameSettings.screenWidth * 0.39f);
    readyImage.setY(GameSettings.screenHeight * 0.5f);
    readyImage.setVisible(false);
    addActor(readyImage);
    // The origin is set after the image has its size, so the countdown's scale actions grow and
    // shrink it about its centre.
    readyImage.setOrigin(readyImage.getWidth() / 2, readyImage.getHeight() / 2);

    Sprite blackPatch = (Sprite) assets.get("blackCover");
    blackCover = new Image(BaseScreen.scaleSprite(blackPatch));
    // One copy sits below the HUD top offset and one at 91% of the screen height; both are added,
    // so both draw.
    blackCover.setY(GameSettings.screenHeight * 0.91f - GameSettings.hudTopOffset);
    addActor(blackCover);
    blackCover = new Image(BaseScreen.scaleSprite(blackPatch));
    blackCover.setY(GameSettings.screenHeight * 0.91f);
    addActor(blackCover);

    hudTop = new Image(BaseScreen.scaleSprite((Sprite) assets.get("hudTopFrame")));
    hudTop.setY(GameSettings.screenHeight * 0.83f - GameSettings.hudTopOffset);
    addActor(hudTop);

    maniaBar = new ProgressBar(
      BaseScreen.scaleSprite((Sprite) assets.get("maniaBarBorder")),
      BaseScreen.scaleSprite((Sprite) assets.get("maniaBarRed")),
      ScreenScale.toScaledX(5.0f),
      ScreenScale.toScaledY(1.0f));
    maniaBar.setOrigin(maniaBar.getWidth() / 2, maniaBar.getHeight() / 2);

    maniaBar.setX(GameSettings.screenWidth * 0.016f);
    // The health bar sits 15% of the HUD frame's height above the frame's bottom edge; the
    // hudFrame and label positions below depend on this.
    maniaBar.setY(hudTop.getY() + hudTop.getHeight() * 0.15f);
    maniaBar.markFinished();
    // Starts filled to the current health with speed 0 passed as the second argument.
    maniaBar.setProgress(gameplayScreen.getHealth(), 0f);
    addActor(maniaBar);

    // Built now but not added to the stage; showAdDialog adds and shows it on demand.
    adDialog = new ConfirmPopup("You need more coins? " + "\n"
      + " You can see a video ad to earn " + ProgressManager.COIN_REWARD
      + " coins and use them to continue playing in the most difficult songs.", "View Ad", "Cancel");

    adDialog.setSound(PopupGenericResources.getInstance().getSound(),
      GameSettings.volume);
    adDialog.setVisible(false);
    // Centred origin so that the scale-up in showAdDialog grows from the middle.
    adDialog.setOrigin(Align.center);
    onAdConfirm = new LevelCompleteRunnable(this, gameplayScreen);
    // Handlers kept in fields so that showAdDialog can set them on the dialog again each time it
    // opens.
    onAdCancel = new DismissRunnable(this, gameplayScreen);
    adDialog.setConfirmAction(onAdConfirm);
    adDialog.setCancelAction(onAdCancel);

    scoreWidget = new CoinCounterWidget();
    // Right-aligned to the screen edge, 2 units below the top HUD frame.
    scoreWidget.setPosition(GameSettings.screenWidth - scoreWidget.getWidth(), hudTop.getY() - scoreWidget.getHeight() - 2);
    scoreWidget.setOrigin(Align.right);
    addActor(scoreWidget);
    scoreWidget.addListener(new PressFeedbackListener(this, gameplayScreen));

    // If there is a multiplier, add a Star Bar
    if(gameplayScreen.getStarCount() > 0 && BaseGame.instance.getGameMode() != GameMode.FROMPHONE) {
      hasStarBar = true;
      starBar = new ShrinkBar(
        (Sprite) assets.get("starBarFrame"),
        (Sprite) assets.get("starBarFill")
      );
      // Right edge aligned with the health bar's right edge (+3), and 30 units below the coin
      // widget.
      starBar.setPosition(
        maniaBar.getX() + maniaBar.getWidth() -starBar.getWidth() + 3,
        scoreWidget.getY() - starBar.getHeight() - 30
      );
      // Starts invisible; act() fades it in once star power rises above zero.
      starBar.getColor().a = 0;
      addActor(starBar);
    }

    hudFrame = new Image(BaseScreen.scaleSprite((Sprite) assets.get("gameHud")));
    hudFrame.setOrigin(hudFrame.getWidth() / 2, hudFrame.getHeight() / 2);
    hudFrame.setX(
  GameSettings.screenWidth * 0.5f
                                - hudFrame.getWidth() / 2);
    // The frame overlaps the health bar's top edge by 5 units.
    hudFrame.setY(maniaBar.getY() + maniaBar.getHeight() - 5);
    addActor(hudFrame);

    Label.LabelStyle temp = (Label.LabelStyle) assets.get("reklameBold22");
    scoreTitle = new Label("Score:", temp);
    scoreTitle.setOriginY(scoreTitle.getHeight() / 2);
    scoreTitle.setAlignment(Align.left);
    scoreTitle.setPosition(hudFrame.getX() + hudFrame.getWidth() * 0.1f,
      hudFrame.getY() + (hudFrame.getHeight() - scoreTitle.getHeight()) * 0.8f);
    addActor(scoreTitle);

    scoreValue = new Label("", temp);
    scoreValue.setOrigin(Align.right);
    // Placed from the empty label's width, so text set later in act() lines up through the right
    // alignment.
    scoreValue.setX(hudFrame.getX() + hudFrame.getWidth() * 0.9f - scoreValue.getWidth());
    scoreValue.setAlignment(Align.right);
    scoreValue.setY(hudFrame.getY() + (hudFrame.getHeight() - scoreValue.getHeight()) * 0.62f);
    addActor(scoreValue);

    pauseButton = new ImageButton(new SpriteDrawable(BaseScreen.scaleSprite((Sprite) assets.get("btnPause"))));
    pauseButton.setY(hudFrame.getY() + hudFrame.getHeight() * .5f - pauseButton.getHeight() * .5f);
    pauseButton.setX(GameSettings.screenWidth * 0.84f);
    pauseButton.addListener(new StartClickListener(this, gameplayScreen));
    addActor(pauseButton);

    percentLabel = new Label("", PopupGenericResources.getInstance().getProgressLabelStyle());
    percentLabel.setX(GameSettings.screenWidth * 0.11f);
    percentLabel.setY(hudFrame.getY() + hudFrame.getHeight() / 2);
    percentLabel.setAlignment(Align.center);
    addActor(percentLabel);

    // This and the pause popup parts below are not added here; showPauseMenu adds them on top of
    // the stage, and animateIntro removes them.
    dimOverlay = new Image((TextureRegion) assets.get("bg-transparency"));
    dimOverlay.getColor().a = 0.5f;
    dimOverlay.setVisible(false);

    popupBackground = new Image(BaseScreen.scaleSprite((Sprite) assets.get("bg-popup-coins")));
    popupBackground.setScale(0.9f);
    // Centred using the scaled size: a 500-wide image at 0.9 scale is 450 wide, so x = screenWidth
    // / 2 - 225.
    popupBackground.setX(GameSettings.screenWidth * 0.5f - popupBackground.getWidth() * popupBackground.getScaleX() / 2);
    popupBackground.setY(GameSettings.screenHeight * 0.5f - popupBackground.getHeight() * popupBackground.getScaleY() / 2);
    popupBackground.setVisible(false);

    pauseTitleLabel = new Label(
      BaseGame.instance.localization.getString("pauseTitle"),
      PopupGenericResources.getInstance().getScript34LabelStyle()
    );
    pauseTitleLabel.setAlignment(Align.center);
    pauseTitleLabel.setX(popupBackground.getX() + popupBackground.getWidth() * popupBackground.getScaleX() / 2 - pauseTitleLabel.getWidth() / 2);
    pauseTitleLabel.setY(popupBackground.getY() + popupBackground.getHeight() * 0.67f);
    pauseTitleLabel.setVisible(false);
    
    menuButton = new ImageButton(new SpriteDrawable(BaseScreen.scaleSprite((Sprite) assets.get("btnMenu"))));
    menuButton.setScale(0.9f);
    menuButton.setOrigin(menuButton.getWidth() / 2, menuButton.getHeight() / 2);
    // The menu and replay buttons sit 0.6 button widths left and right of the popup centre; with
    // 100-wide buttons their left edges are 120 apart.
    menuButton.setX(popupBackground.getX() + popupBackground.getWidth() * popupBackground.getScaleX() / 2 - menuButton.getWidth() / 2 - menuButton.getWidth() * 0.6f);
    menuButton.setY(popupBackground.getY() + popupBackground.getHeight() * 0.25f);
    menuButton.setVisible(false);
    menuButton.addListener(new ShopClickListener(GameStage.this));

    replayButton = new ImageButton(new SpriteDrawable(BaseScreen.scaleSprite((Sprite) assets.get("btnReplay"))));
    replayButton.setScale(0.9f);
    replayButton.setOrigin(replayButton.getWidth() / 2, replayButton.getHeight() / 2);
    replayButton.setX(popupBackground.getX() + popupBackground.getWidth() * popupBackground.getScaleX() / 2 - replayButton.getWidth() / 2 + menuButton.getWidth() * 0.6f);
    replayButton.setY(popupBackground.getY() + popupBackground.getHeight() * 0.25f);
    replayButton.setVisible(false);
    replayButton.addListener(new PlaySoundClickListener(this));

    // Plays the 3-2-1 intro at once; it works because the game was paused above and popupShown is
    // still false.
    animateIntro();
  }

  /**
  * Creates and positions a single lane and its effects.
  */
  private void createLane(int i, Sprite sprButton) {
    // Relies on startPositions, levelImageNames and levelEffectNames already being filled for
    // index i.
    laneImages[i] = new QualityLayerImage(this, sprButton, i);
    laneImages[i].setPosition(startPositions[i].x, startPositions[i].y);

    // The glow is centred on the lane image, raised by 15 units, hidden, and made untouchable so
    // taps reach the lane image under it.
    laneGlows[i] = new Image(pressedSprites[i]);
    laneGlows[i].setPosition(laneImages[i].getX() + laneImages[i].getWidth() / 2 - laneGlows[i].getWidth() / 2,
      laneImages[i].getY() + laneImages[i].getHeight() / 2 - laneGlows[i].getHeight() / 2 + 15f);
    laneGlows[i].setVisible(false);
    laneGlows[i].setTouchable(null);

    //Configure particles by graphics quality setting
    switch (graphicsQuality) {
      case MEDIUM:
      case HIGH:
        // Score and hold actors are stage actors hidden until act() shows them; the press and hold
        // effects are bare ParticleEffects that act() updates.
        laneScoreActors[i] = PopupGenericResources.getInstance().getController().
          spawnEffect(levelImageNames[i]);
        laneScoreActors[i].setPosition(laneGlows[i].getX() + laneGlows[i].getWidth() / 2,
          laneGlows[i].getY() + laneGlows[i].getHeight() / 2 + 15f);
        laneScoreActors[i].setVisible(false);
        addActor(laneScoreActors[i]);

        lanePressEffects[i] = PopupGenericResources.getInstance().getController().
          obtainEffect(EffectCache.getInstance().starEffectKey);
        lanePressEffects[i].setPosition(laneGlows[i].getX() + laneGlows[i].getWidth() / 2,
          laneGlows[i].getY() + laneGlows[i].getHeight() / 2 + 15f);
        lanePressEffects[i].start();

        laneHoldEffects[i] = PopupGenericResources.getInstance().getController().
          obtainEffect(EffectCache.getInstance().starEffectContinuousKey);
        laneHoldEffects[i].setPosition(laneGlows[i].getX() + laneGlows[i].getWidth() / 2,
          laneGlows[i].getY() + laneGlows[i].getHeight() / 2 + 15f);
        laneHoldEffects[i].start();

        laneHoldActors[i] = PopupGenericResources.getInstance().getController().
          spawnEffect(EffectCache.getInstance().orangeButtonLargeKey);
        laneHoldActors[i].setPosition(laneGlows[i].getX() + laneGlows[i].getWidth() / 2,
        laneGlows[i].getY() + laneGlows[i].getHeight() / 2 + 15f);
        laneHoldActors[i].setVisible(false);
        addActor(laneHoldActors[i]);

      case LOW:
        // Set a quarter of the glow height below its top, unlike the centred effects above.
        laneHitEffects[i] = PopupGenericResources.getInstance().getController().
          obtainEffect(levelEffectNames[i]);
        laneHitEffects[i].setPosition(laneGlows[i].getX() + laneGlows[i].getWidth() / 2,
          laneGlows[i].getY() + laneGlows[i].getHeight() * 0.75f);
        laneHitEffects[i].start();

        laneReleaseEffects[i] = PopupGenericResources.getInstance().getController().
          obtainEffect(EffectCache.getInstance().orangeButtonNormalKey);
        laneReleaseEffects[i].setPosition(laneGlows[i].getX() + laneGlows[i].getWidth() / 2,
          laneGlows[i].getY() + laneGlows[i].getHeight() * 0.75f);
          laneReleaseEffects[i].start();
        break;
    }

    // The centre is raised to about height / 2.2 + 10, slightly above the image middle. The radius
    // is the value computed in the constructor from GameSettings.hitRadius.
    laneHitAreas[i] = new Circle(
      laneImages[i].getX() + laneImages[i].getWidth() / 2,
      laneImages[i].getY() + laneImages[i].getHeight() / (float) (2 * 1.1) + 10f,
      GameSettings.hitRadius);

    // Lanes start fully transparent with a per-lane listener attached.
    laneImages[i].getColor().a = 0;
    laneImages[i].addListener(new HoverClickListener(this, i));
  }


  /**
   * Hides every lane's glow; act() calls it on any frame with no touch on the screen.
   */
  private void hideLaneImages() {
    for (int i = 0; i < 3; i++) {
      laneGlows[i].setVisible(false);
    }
  }

  /**
   * Stops the game and schedules the countdown task after six seconds.
   */
  private void startCountdown() {
    // Switches the screen into orange mode first, then records the start time that pauseCountdown
    // measures from.
    game.startOrangeMode();
    countdownStartMillis = System.currentTimeMillis();
    countdownTask = new DelayedCallTask(this);
    // Timer.schedule runs the task once after six seconds; pauseCountdown and resetStage can
    // cancel it before then.
    Timer.schedule(countdownTask, 6.0f);
  }

  /**
   * Shows the pause popup and interactive buttons.
   */
  public final void showPauseMenu() {
    // Dim overlay is always re added at the top of the screen
    dimOverlay.setVisible(true);
    // Sized to the full virtual screen each time the menu is shown.
    dimOverlay.setSize(GameSettings.screenWidth, GameSettings.screenHeight);
    // Removing and adding again moves an actor to the top of the draw order. The order here puts
    // the coin widget under the dim overlay and the pause button above it, so only the pause
    // button stays uncovered.
    scoreWidget.remove();
    addActor(scoreWidget);
    addActor(dimOverlay);
    pauseButton.remove();
    addActor(pauseButton);

    // All the pause UI is always re added at the top
    popupBackground.setVisible(true);
    addActor(popupBackground);
    pauseTitleLabel.setVisible(true);
    addActor(pauseTitleLabel);
    menuButton.setVisible(true);
    addActor(menuButton);
    replayButton.setVisible(true);
    addActor(replayButton);

    // The local gameAssets is not read after this, and the ScreenNames result is discarded.
    GameAssets gameAssets = BaseGame.instance.gameAssets;
    ScreenNames.screenName(BaseGame.instance.screen);
  }

  /**
   * Removes an active lane so it can fade back to idle.
   */
  public final void releaseLane(int index) {
    // Only a touched lane is released, so a second call for the same lane does nothing.
    if (laneTouched[index]) {
      game.resetScoreTimer();
      // The score and hold actors are only created above LOW quality, so at LOW they are null and
      // are skipped here.
      if (graphicsQuality != GraphicsQuality.LOW) {
        // Fades over 0.2 seconds, then hides; act() also hides them when laneActive is set and the
        // lane is untouched.
        laneScoreActors[index].addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
        laneHoldActors[index].addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false)));
      }
      laneTouched[index] = false;
    }
  }

  /**
   * Shows the combo popup once the combo reaches three.
   */
  public final void showComboFlash(ComboPopup.Judgement judgement) {
    // Combos of 0 to 2 show nothing; from 3 on, every call restarts the flash.
    if (game.getCombo() >= 3) {
      comboPopup.getColor().a = 1;
      // Clean previous action
      comboPopup.getActions().clear();
      comboPopup.show(judgement);
      comboPopup.comboLabel.setText(String.valueOf(game.getCombo()));
      // Fades from fully opaque to invisible over 0.7 seconds.
      comboPopup.addAction(Actions.fadeOut(0.7f));
    }
  }

  /** {@inheritDoc} */
  @Override
  public final void act(final float delta) {
    // Actions run first, including queued fades and their Runnables, before the game-state checks
    // below.
    super.act(delta);
    // While paused, bars, bonus timers and lane effects are frozen; the labels below still update
    // every frame.
    if (!game.isPaused()) {
      // The speed argument is the bar's default speed minus this frame's delta.
      maniaBar.setProgress(game.getHealth(), ProgressBar.defaultSpeed - delta);
      if(hasStarBar) {
        starBar.setProgress(game.getStarPower(), ProgressBar.defaultSpeed - delta);
      }
      float scale = game.getStarPower();
      if(hasStarBar) {
        // All power-ups collected and the bar not full: fade out and hand off to a runnable. The
        // other branches fade out at zero power or fade in on the first frame with power while the
        // bar is hidden. These run every frame their condition holds, so each such frame adds
        // another action.
        if (game.getPowerUpCount() >= game.getStarCount() && game.getStarPower() < 1f && !bonusActive) {
          starBar.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new ShutdownRunnable(this))));
        }
        else if (scale <= 0) {
          starBar.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new ResetFlagsRunnable(this))));
        } else if (scale > 0 && !starBarShown) {
          starBar.addAction(Actions.sequence(Actions.fadeIn(0.5f), Actions.run(new FlagSetterRunnable(this))));
        }

        // Deactivate bonus activation
        if (bonusActive) {
          // Star power drains at 1/6 per second, so a full bar of 1 empties in six seconds; at
          // delta 0.016 each frame takes about 0.0027. It is clamped at zero, which ends the
          // bonus.
          game.setStarPower(scale - (1 / (float) 6) * delta);
          if (game.getStarPower() <= 0) {
            game.setStarPower(0);
            bonusActive = false;
          }
          scale = game.getStarPower();
        }

        // If the activation bar is full
        if(starBar.getRemaining() <= 0 && scale >= 1 && !bonusActive) {
          bonusActive = true;
          game.incrementLastSlot();
          startCountdown();
        }
      }

      // Bonus mode is started once star bonus reaches 1, and only outside orange mode when it is
      // not already running.
      if (!game.isOrangeMode() && game.getStarBonus() >= 1f && !game.isBonusActive()) {
        game.activateBonusMode();
      }

      if (!game.isOrangeMode() && game.isBonusActive()) {
        // The value falls 1/12 per second, so it goes from 1 to 0 in twelve seconds, after which
        // it is clamped and the bonus mode ends.
        game.setStarBonus(game.getStarBonus() - (1 / (float) 12) * delta);

        if (game.getStarBonus() <= 0) {
          game.setStarBonus(0);
          game.endBonusMode(false);
        }
      }

      // Per-lane effect work runs only at MEDIUM or HIGH, since the effects and actors it uses
      // exist only there.
      for (int i = 0; i < 3; i++) {
        switch (GameSettings.graphicsQuality) {
          case MEDIUM:
          case HIGH:
            if (laneActive[i]) {
              if (laneTouched[i]) {
                // In orange mode the hold actor shows instead of the score actor.
                if (game.isOrangeMode()) {
                  laneHoldActors[i].setVisible(true);
                } else {
                  laneScoreActors[i].setVisible(true);
                }
              } else {
                laneHoldActors[i].setVisible(false);
                laneScoreActors[i].setVisible(false);
              }
            }

            if (releaseEffectPlaying[i]) {
              if (game.isOrangeMode()) {
                // The release effect plays from laneReleaseEffects in orange mode and from
                // laneHitEffects otherwise. Completion is checked before the update, so a finished
                // effect is reset and updated once more in the same frame.
                if (laneReleaseEffects[i].isComplete()) {
                  laneReleaseEffects[i].reset();
                  releaseEffectPlaying[i] = false;
                }
                laneReleaseEffects[i].update(delta);
              } else {
                if (laneHitEffects[i].isComplete()) {
                  laneHitEffects[i].reset();
                  releaseEffectPlaying[i] = false;
                }
                laneHitEffects[i].update(delta);
              }
            }

            if (pressEffectPlaying[i]) {
              // Updated before the completion check, unlike the release effect, so the flag clears
              // on the frame the effect finishes.
              lanePressEffects[i].update(delta);
              if (lanePressEffects[i].isComplete()) {
                pressEffectPlaying[i] = false;
                lanePressEffects[i].reset();
              }
            }

            if (holdEffectPlaying[i]) {
              // The hold effect runs only while the lane stays touched; lifting the finger resets
              // it and clears the flag.
              if (laneTouched[i]) {
                laneHoldEffects[i].update(delta);
              } else {
                laneHoldEffects[i].reset();
                holdEffectPlaying[i] = false;
              }
            }
            if (idleEffectOn[i]) {
              laneIdleEffects[i].update(delta);
            }
            break;
          case LOW:
            break;
        }
      }

      // Copies the saved coin total into the widget on every unpaused frame.
      updateScoreWidget();
    }

    // Score and percentage are refreshed even while paused.
    scoreValue.setText(String.valueOf(game.getDisplayScore()));
    percentLabel.setText(String.valueOf(game.getProgressPercent()) + "%");

    // Forward touches inside the play area to the screen
    if (!game.isPaused() && !game.isGameOver() && Gdx.input.isTouched() && game.isNoteMissed()) {
      float touchX = Gdx.input.getX();
      float touchY = Gdx.input.getY();
      touchPoint.x = touchX;
      touchPoint.y = touchY;
      // unproject turns window pixels (y down) into stage coordinates (y up) through the stage
      // camera.
      getCamera().unproject(touchPoint);
      // For the upper and inferior bounds of a row
      if(touchPoint.y > game.getFretboardEndY() && touchPoint.y <  game.getFretboardEndTop()) {
        game.handleTap(touchPoint.x, touchPoint.y);
      }
    } else {
      // Glows are hidden only when nothing touches the screen, not just because the forwarding
      // conditions failed.
      if(!Gdx.input.isTouched()) {
        hideLaneImages();
      }
    }
  }

  public final void resetLanes() {
    for (int i = 0; i < 3; i++) {
      laneActive[i] = false;
      releaseEffectPlaying[i] = false;
      // Hit and release effects exist at every quality level, so they are reset without a null
      // check; score and hold actors exist only above LOW, so they are checked.
      laneHitEffects[i].reset();
      laneReleaseEffects[i].reset();
      if (laneScoreActors[i] != null) {
        // Clearing actions first stops a running fade from releaseLane, which would otherwise set
        // visibility again when it ends.
        laneScoreActors[i].clearActions();
        laneScoreActors[i].setVisible(false);
        laneHoldActors[i].clearActions();
        laneHoldActors[i].setVisible(false);
      }
    }
    if (hoveredActor != null) {
      hoveredActor.setVisible(false);
    }
  }

   /**
    * Hides the pause menu and plays the start countdown once.
    */
  public final void animateIntro() {
     // Needs the game to be paused and popupShown unset; the flag is set inside, so later calls do
     // nothing.
     if (!popupShown && game.isPaused()) {
       dimOverlay.remove();
       popupBackground.remove();
       pauseTitleLabel.remove();
       menuButton.remove();
       replayButton.remove();

       GameAssets gameAssets = BaseGame.instance.gameAssets;
       ScreenNames.screenName(BaseGame.instance.screen);

       popupShown = true;
       readyImage.getColor().a = 0;
       readyImage.clearActions();
       readyImage.setVisible(true);
       // Timeline: 0.5 s delay, then three number cycles of about 0.7 s each (0.2 fade-in with
       // scale, 0.1 settle, 0.2 hold, 0.2 fade-out), with the drawable changed by a runnable
       // before the second and third. The final runnable fires at about 0.5 + 3 × 0.7 = 2.6
       // seconds.
       readyImage.addAction(Actions.sequence(
         Actions.delay(0.5f),
         Actions.scaleTo(0.8f, 0.8f),
         Actions.run(new ScrollTickRunnable(this)),
         Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1.1f, 1.1f, 0.1f)),
         Actions.scaleTo(1, 1, 0.1f),
         Actions.delay(0.2f),
         Actions.parallel(Actions.fadeOut(0.2f), Actions.scaleTo(0.8f, 0.8f, 0.1f)),
         Actions.repeat(2, Actions.sequence(
           Actions.run(new DrawableCycleRunnable(this)),
           Actions.scaleTo(0.8f, 0.8f),
           Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1.1f, 1.1f, 0.1f)),
           Actions.scaleTo(1, 1, 0.1f),
           Actions.delay(0.2f),
           Actions.parallel(Actions.fadeOut(0.2f), Actions.scaleTo(0.8f, 0.8f, 0.1f)))),
         Actions.run(new ResetRunnable(this))
       ));
     }
   }

  /** Resumes the game after the pause countdown: the music paused with the game plays on. */
  public final void resetGameImmediate() {
    game.resumeMusic();
  }

  /** The pair of hint actors GameScreen.fadeOutHints fades out; the stage builds none. */
  static final class Hints {
    Actor first;
    Actor second;
  }

  private final Hints hints = new Hints();

  final Hints getHints() {
    return hints;
  }

  /** Drops the star bar once its stars are used up: it is faded out and no longer updated. */
  public final void shutdown() {
    hasStarBar = false;
  }

  /** Stops the countdown timer and stores remaining time. */
  public final void pauseCountdown() {
    // Whole seconds are dropped by integer division: pausing 2500 ms after the start gives 6 - 2 =
    // 4. After six seconds or more the result is zero or negative.
    secondsLeft = 6L - (System.currentTimeMillis() - countdownStartMillis) / 1000L;
    // The task is cancelled only if it is still pending, so calling this after it has fired, or
    // before any countdown, does nothing.
    if (countdownTask != null && countdownTask.isScheduled()) {
      countdownTask.cancel();
    }
  }

  /** Resumes the countdown if there was time left. */
  public final void resumeCountdown() {
    // Only a positive remainder starts the countdown again; startCountdown then sets the schedule
    // and the start time again.
    if (secondsLeft > 0L) {
      startCountdown();
    }
  }

  /** Returns the combo popup animation group. */
  public final ComboPopup getComboFlash() {
    return comboPopup;
  }

      /**
       * Returns the mania bar.
       *
       * @return the mania progress bar
       */
  public final ProgressBar getStarBar() {
    return maniaBar;
  }

  /**
   * Resets lane visuals to prepare for a new game.
   */
  public final void resetStage() {
    // Resets the lanes first, then empties the health bar at once with speed 0 and cancels any
    // countdown that is still pending.
    resetLanes();
    maniaBar.setProgress(0f, 0f);
    if(countdownTask != null && countdownTask.isScheduled()) {
      countdownTask.cancel();
    }
    secondsLeft = 0L;
    countdownStartMillis = 0L;
    // Checks starBar rather than hasStarBar, because shutdown() may have cleared the flag while
    // the bar still exists.
    if(starBar != null) {
      starBar.setProgress(0, 0);
      starBar.getColor().a = 0;
      starBarShown = false;
      bonusActive = false;
    }
    inputEnabled = true;
  }

      /**
       * Shows the current coin count in the score widget.
       */
  public final void updateScoreWidget() {
    if (scoreWidget != null) {
      // Shows ProgressManager's coin total, not the game score.
      scoreWidget.setCoinText(String.valueOf(ProgressManager.getCoins()));
    }
  }

  /** Returns true when the ad popup is visible. */
  public final boolean isAdShowing() {
    return adDialog.isVisible();
  }

  public final void showAdDialog() {
    // A dialog that is already open is left alone, so the pause state is not toggled twice and the
    // dialog is not added again.
    if (adDialog.isVisible()) {
      return;
    }
    // Sets the stage's own confirm and cancel handlers again each time it opens, since getAdDialog
    // lets other code change them.
    adDialog.setConfirmAction(onAdConfirm);
    adDialog.setCancelAction(onAdCancel);

    // Toggles rather than sets the pause state, so the result depends on whether the game was
    // paused before.
    game.togglePause();

    // Hides the pause popup parts so only the ad dialog shows over the overlay.
    menuButton.setVisible(false);
    replayButton.setVisible(false);
    popupBackground.setVisible(false);
    pauseTitleLabel.setVisible(false);

    // Grows from 0.1 to full size over 0.3 seconds about its centre origin; it is centred using
    // its unscaled size.
    adDialog.setScale(0.1f);
    adDialog.setVisible(true);
    adDialog.addAction(Actions.scaleTo(1f, 1f, 0.3f));
    addActor(adDialog);
    adDialog.setPosition(
      (GameSettings.screenWidth - adDialog.getWidth()) * 0.5f,
      GameSettings.screenHeight * 0.5f - adDialog.getHeight() * 0.5f
    );
  }

  /** {@inheritDoc} */
  @Override
  public final boolean keyUp(final int keyCode) {
    boolean returnValue = false;
    // While the ad dialog is open, any key release runs its cancel action and is marked handled,
    // so the stage's own key handling is skipped.
    if (adDialog.isVisible()) {
      adDialog.getCancelAction().run();
      returnValue = true;
    } else {
      returnValue = super.keyUp(keyCode);
    }
    return returnValue;
  }

      /**
       * getAdDialog.
       *
       * @return the public final com.selrotra.popup.ConfirmPopup
       */
  public final ConfirmPopup getAdDialog() {
    return adDialog;
  }

}
