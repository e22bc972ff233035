/*
 * Runs one play session of the rhythm game: the constructor builds the scene in draw order, with
 * background, stars, flames, fretboard, rotating stars, strings, continue popup, per-lane note and
 * flash images, and trail images, then adds the GameTrack note group on top. Each render frame
 * advances the GameTrack and the stage unless paused, bobs the background, and once health and the
 * star bar both reach zero offers either an ad dialog or the coin continue panel. Most overridden
 * methods forward to the GameTrack (gameLogic) or to the GameStage overlay, which share per-lane
 * flag arrays indexed by lane. Orange mode recolours every live note and switches getRegion to the
 * orange trail regions until endOrangeMode restores them. Touches go to the overlay, and keyUp
 * drives pausing.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrotra.BaseScreen;
import com.selrotra.BaseGame;
import com.selrotra.Difficulty;
import com.selrotra.EffectCache;
import com.selrotra.GameResources;
import com.selrotra.GameSettings;
import com.selrotra.screens.GameplayScreen;
import com.selrotra.game.Ball;
import com.selrotra.game.GameTrack;
import com.selrotra.game.RotatingStar;
import com.selrotra.game.ShadowBall;
import com.selrotra.game.data.StringInfo;
import com.selrotra.game.pool.PoolManager;
import com.selrotra.game.ComboPopup.Judgement;
import com.selrotra.model.BallType;
import com.selrotra.model.ColorIndex;
import com.selrotra.model.GameMode;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.model.SongId;
import com.selrotra.popup.ConfirmPopup;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.ui.ParticleActor;
import com.selrotra.ui.RandomUtil;
import com.selrotra.ui.ScreenScale;
import com.selrotra.widgets.ImageGrid;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.ProgressManager;
import com.solsara.tapthemusic2.game.ui.panels.CoinPopup;
import com.solsara.tapthemusic2.setup.Context;

public final class GameScreen extends GameplayScreen {

    private final BaseGame game;
    public boolean paused;
    CoinPopup continuePanel;
    Image[] noteImages;
    Image[] noteFlashImages;
    public GameStage overlay;
    private ManagedResource assets;
    private Sound[] noteMissSounds;
    private boolean particlesEnabled = false;
    private ImageGrid backgroundGroup;
    private Image starsImage;
    private Image flamesImage;
    private float backgroundVelocity;
    private ImageGrid fretboardEnd;
    private Image fretboard;
    private Image guitarStrings;
    private GameTrack gameLogic;
    private Image[] trailImages;
    private TextureRegion[] trailRegions;
    private TextureRegion[] orangeTrailRegions;
    private boolean orangeMode;
    private RotatingStar[] rotatingStars;
    private ParticleActor particles;
    private boolean gameOver;

    /**
     * Builds the whole scene once. Stage children draw in the order they are added, so background
     * and stars sit behind the fretboard, and the GameTrack note group, added last, draws over
     * everything on the main stage. The loader calls and the GamePackage lookup must come first,
     * because every sprite, sound and texture below is read from that resource.
     */
    public GameScreen(final boolean fromMainMenu) {
        super("Game", true);
        Context.loader.prepareResources();
        Context.loader.loadTrailAssets();
        assets = ResourceRegistry.getInstance().findResource("GamePackage");
        // The static context is assigned before the PoolManager is constructed, so the pool
        // manager already sees this screen when it is built.
        PoolManager.gameContext = this;
        gameBoard = new PoolManager();
        activeSprites = (Sprite[]) assets.get("sprConnectingDots");
        idleSprites = (Sprite[]) assets.get("notes");
        // hitSprites refers to the same array object as idleSprites, so any change to one array's
        // entries shows in both.
        hitSprites = idleSprites;
        missSprites = (Sprite[]) assets.get("pressdowns");
        noteMissSounds = (Sound[]) assets.get("sndNoteMiss");
        game = BaseGame.instance;
        GraphicsQuality quality = GameSettings.graphicsQuality;
        quality.ordinal();
        GameSettings.hudTopOffset = ScreenScale.toScaledY(92f);
        GameSettings.scrollSpeed = 0;

        // Three lanes with two points each: [lane][0] sits at scaled y 930 near the top, and
        // [lane][1] sits near the bottom at 8.2 to 8.9 percent of screen height.
        GameSettings.noteGrid = new Vector2[3][2];
        GameSettings.noteGrid[ColorIndex.RED.index][0] = new Vector2(ScreenScale.toScaledX(882f), ScreenScale.toScaledY(930f));
        GameSettings.noteGrid[ColorIndex.RED.index][1] = new Vector2(ScreenScale.toScaledX(310f), GameSettings.screenHeight * 0.082f);

        GameSettings.noteGrid[ColorIndex.GREEN.index][0] = new Vector2(ScreenScale.toScaledX(942), ScreenScale.toScaledY(930f));
        GameSettings.noteGrid[ColorIndex.GREEN.index][1] = new Vector2(ScreenScale.toScaledX(964f), GameSettings.screenHeight * 0.089f);

        GameSettings.noteGrid[ColorIndex.BLUE.index][0] = new Vector2(GameSettings.screenWidth * 0.52f, ScreenScale.toScaledY(930f));
        GameSettings.noteGrid[ColorIndex.BLUE.index][1] = new Vector2(ScreenScale.toScaledX(1620), GameSettings.screenHeight * 0.082f);

        // Lane x positions are fractions of the screen width. On a 1152 px wide screen they are
        // -23.04, 368.64 and 771.84, and the note images below are placed at exactly these x
        // values.
        GameSettings.laneX = new float[3];
        GameSettings.laneX[ColorIndex.RED.index] = GameSettings.screenWidth * -0.02f;
        GameSettings.laneX[ColorIndex.GREEN.index] = GameSettings.screenWidth * 0.320f;
        GameSettings.laneX[ColorIndex.BLUE.index] = GameSettings.screenWidth * 0.670f;
        backgroundGroup = new ImageGrid();
        backgroundGroup.addImage(BaseScreen.scaleImage(
                new Image(PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.gameBackgroundPath, Texture.class))));
        stage.addActor(backgroundGroup);

        starsImage = new Image((TextureRegion) assets.get("Stars"));
        // The stars layer slides forever between y = 0 and a top-aligned y over 5 s each way while
        // x stays at -136. The initial y set below is the top, so the first leg moves down.
        starsImage.addAction(Actions.forever(Actions.sequence(Actions.moveTo(-136f, 0f, 5f),
                Actions.moveTo(-136f, GameSettings.screenHeight - starsImage.getHeight(), 5f))));
        starsImage.setY(GameSettings.screenHeight - starsImage.getHeight());
        starsImage.setX(-136);
        stage.addActor(starsImage);
        // On LOW quality flamesImage stays null. fadeFlames only touches it on HIGH, so the two
        // checks have to stay consistent.
        if (GameSettings.graphicsQuality != GraphicsQuality.LOW) {
            flamesImage = new Image(BaseScreen.scaleSprite((Sprite) assets.get("fretboardEffectFlames")));
            flamesImage.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1.5f), Actions.fadeIn(1.5f))));
            // Alpha is forced to 0 after the forever fade action is attached, so the flames start
            // invisible and then cycle through fade-out and fade-in at 1.5 s each.
            flamesImage.getColor().a = 0;
            flamesImage.setY(100f);
            stage.addActor(flamesImage);
        }
        // Background bob speed in px/s; render reverses it at the ±66 px limits.
        backgroundVelocity = 50f;

        fretboardEnd = new ImageGrid();
        fretboardEnd.addSprite(BaseScreen.scaleSprite((Sprite) assets.get("fretboardEnd0")));

        Sprite fretboardSprite = BaseScreen.scaleSprite((Sprite) assets.get("fretboard0"));
        fretboard = new Image(fretboardSprite);

        stage.addActor(fretboardEnd);
        stage.addActor(fretboard);
        fretboard.setY(0f);
        fretboard.setX(0f);

        stage.addActor(fretboard);
        fretboardEnd.setY(0f);
        fretboardEnd.setX(fretboard.getX());

        stage.addActor(fretboardEnd);

        // Rotating stars exist only on MEDIUM and HIGH. On LOW the array stays null, and
        // playNoteEffect, the only path into flashLanes and the Drum or Redoblante effects,
        // returns early on LOW.
        switch (GameSettings.graphicsQuality) {
            case MEDIUM:
            case HIGH:
                rotatingStars = new RotatingStar[2];
                rotatingStars[0] = new RotatingStar(1);
                rotatingStars[1] = new RotatingStar(-1);
                // Star 0 is centred on the left screen edge and star 1 on the right edge, both at
                // 35% of the height. Both use star 0's width, and both start hidden until a note
                // effect shows them.
                rotatingStars[0].setPosition(0 - rotatingStars[0].getWidth() / 2f, GameSettings.screenHeight * 0.35f);
                rotatingStars[1].setPosition(GameSettings.screenWidth - rotatingStars[0].getWidth() / 2f, GameSettings.screenHeight * 0.35f);
                rotatingStars[0].setVisible(false);
                rotatingStars[1].setVisible(false);

                stage.addActor(rotatingStars[0]);
                stage.addActor(rotatingStars[1]);
                // Both stars are put one step below the fretboard, so they glow from behind it.
                rotatingStars[0].setZIndex(fretboard.getZIndex() - 1);
                rotatingStars[1].setZIndex(fretboard.getZIndex() - 1);
                switch (GameSettings.graphicsQuality) {
                    case HIGH:
                    case MEDIUM:
                        if (particlesEnabled) {
                            particles = EffectCache.getInstance().spawnEffect(EffectCache.getInstance().menuBubblesKey);
                            particles.getEffect().setPosition(GameSettings.screenWidth / 2, GameSettings.screenHeight * 0.9f);
                            particles.getEffect().getEmitters().get(0).getEmission().getHighMax();
                            stage.addActor(particles);
                            particles.setZIndex(fretboard.getZIndex() - 1);
                            particles.setVisible(false);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // The fretboard is raised 5 px, and the strings below are placed relative to this final y.
        fretboard.setY(5f);
        stage.addActor(fretboard);
        guitarStrings = new Image(BaseScreen.scaleSprite((Sprite) assets.get("guitarStrings")));
        // The strings sit 10% of the fretboard height above its bottom. For example, with a
        // fretboard 400 tall at y = 5, the strings go at y = 45.
        guitarStrings.setY(fretboard.getY() + fretboard.getHeight() * 0.1f);
        guitarStrings.setX(GameSettings.screenWidth * 0.132f);
        stage.addActor(guitarStrings);

        continuePanel = new CoinPopup();
        continuePanel.setVisible(false);
        // Centres the hidden continue panel: x = (screenWidth - panelWidth) / 2, and the same for
        // y.
        continuePanel.setPosition((GameSettings.screenWidth - continuePanel.getWidth()) * 0.5f,
                (GameSettings.screenHeight - continuePanel.getHeight()) * 0.5f);
        // Accept and decline behaviour come from these two runnables, which receive this screen.
        // render only shows the panel when the player has at least 5 coins.
        continuePanel.setOnAccept(new DeductCoinsRunnable(this));
        continuePanel.setOnDecline(new ResetRunnable2(this));

        fretboardEnd.setY(0f);
        stage.addActor(fretboardEnd);

        // The GameTrack is created before the overlay, and both take this screen. The overlay's
        // lane images are sized further down from the note images built next.
        gameLogic = new GameTrack(this);
        overlay = new GameStage(this);
        // The array has one slot per ColorIndex, but only RED, GREEN and BLUE are filled here,
        // plus VIOLET when the tutorial flag is set. All other slots stay null.
        noteImages = new Image[ColorIndex.values().length];

        noteImages[ColorIndex.RED.index] = new Image(missSprites[ColorIndex.RED.index]);
        noteImages[ColorIndex.RED.index].setX(GameSettings.laneX[ColorIndex.RED.index]);
        noteImages[ColorIndex.RED.index].setY(GameSettings.screenHeight * 0.002f);
        noteImages[ColorIndex.RED.index].setTouchable(null);
        stage.addActor(noteImages[ColorIndex.RED.index]);

        noteImages[ColorIndex.GREEN.index] = new Image(missSprites[ColorIndex.GREEN.index]);
        noteImages[ColorIndex.GREEN.index].setX(GameSettings.laneX[ColorIndex.GREEN.index]);
        noteImages[ColorIndex.GREEN.index].setY(GameSettings.screenHeight * 0.002f);
        noteImages[ColorIndex.GREEN.index].setTouchable(null);
        stage.addActor(noteImages[ColorIndex.GREEN.index]);

        noteImages[ColorIndex.BLUE.index] = new Image(missSprites[ColorIndex.BLUE.index]);
        // With the tutorial flag set, a VIOLET note image is placed in the blue lane and is the
        // one added to the stage. The BLUE image is still built and positioned but is not added.
        if (GameSettings.tutorialShown) {
            noteImages[ColorIndex.VIOLET.index] = new Image(missSprites[ColorIndex.VIOLET.index]);
            noteImages[ColorIndex.VIOLET.index].setX(GameSettings.laneX[ColorIndex.BLUE.index]);
            noteImages[ColorIndex.VIOLET.index].setY(GameSettings.screenHeight * 0.002f);
            noteImages[ColorIndex.VIOLET.index].setTouchable(null);
        }
        noteImages[ColorIndex.BLUE.index].setX(GameSettings.laneX[ColorIndex.BLUE.index]);
        noteImages[ColorIndex.BLUE.index].setY(GameSettings.screenHeight * 0.002f);
        noteImages[ColorIndex.BLUE.index].setTouchable(null);

        if (GameSettings.tutorialShown) {
            stage.addActor(noteImages[ColorIndex.VIOLET.index]);
        } else stage.addActor(noteImages[ColorIndex.BLUE.index]);

        noteFlashImages = new Image[ColorIndex.values().length];
        // Every flash image uses the ORANGE pressdown sprite and starts fully transparent. The red
        // one is shifted 5 px left of its note image.
        noteFlashImages[ColorIndex.RED.index] = new Image(missSprites[ColorIndex.ORANGE.index]);
        noteFlashImages[ColorIndex.RED.index].setX(noteImages[ColorIndex.RED.index].getX() - 5);
        noteFlashImages[ColorIndex.RED.index].setY(noteImages[ColorIndex.RED.index].getY());
        noteFlashImages[ColorIndex.RED.index].getColor().a = 0;
        stage.addActor(noteFlashImages[ColorIndex.RED.index]);

        noteFlashImages[ColorIndex.GREEN.index] = new Image(missSprites[ColorIndex.ORANGE.index]);
        noteFlashImages[ColorIndex.GREEN.index].setX(noteImages[ColorIndex.GREEN.index].getX());
        noteFlashImages[ColorIndex.GREEN.index].setY(noteImages[ColorIndex.GREEN.index].getY());
        noteFlashImages[ColorIndex.GREEN.index].getColor().a = 0;
        stage.addActor(noteFlashImages[ColorIndex.GREEN.index]);

        noteFlashImages[ColorIndex.BLUE.index] = new Image(missSprites[ColorIndex.ORANGE.index]);
        noteFlashImages[ColorIndex.BLUE.index].setX(noteImages[ColorIndex.BLUE.index].getX());
        noteFlashImages[ColorIndex.BLUE.index].setY(noteImages[ColorIndex.BLUE.index].getY());
        noteFlashImages[ColorIndex.BLUE.index].getColor().a = 0;

        if (GameSettings.tutorialShown) {
            // The VIOLET slot is the same Image object as the BLUE one, so clearing or fading
            // either slot affects that single on-stage actor.
            noteFlashImages[ColorIndex.VIOLET.index] = noteFlashImages[ColorIndex.BLUE.index];
            stage.addActor(noteFlashImages[ColorIndex.VIOLET.index]);
        } else stage.addActor(noteFlashImages[ColorIndex.BLUE.index]);

        // Overlay lane images 0 to 2 match their note image's width and cover half the screen
        // height.
        overlay.laneImages[0].setSize(noteImages[0].getWidth(), GameSettings.screenHeight * 0.500f);
        overlay.laneImages[1].setSize(noteImages[1].getWidth(), GameSettings.screenHeight * 0.500f);
        overlay.laneImages[2].setSize(noteImages[2].getWidth(), GameSettings.screenHeight * 0.500f);
        trailImages = new Image[ColorIndex.values().length];
        trailRegions = new TextureRegion[ColorIndex.values().length];
        // Only the three base colours get trail regions. The loop skips null slots and sets linear
        // filtering on each region's texture.
        trailRegions[ColorIndex.BLUE.index] = new TextureRegion((Texture) assets.get("data/Estelas/blue.png"));
        trailRegions[ColorIndex.RED.index] = new TextureRegion((Texture) assets.get("data/Estelas/red.png"));
        trailRegions[ColorIndex.GREEN.index] = new TextureRegion((Texture) assets.get("data/Estelas/green.png"));
        for (int i = 0; i < ColorIndex.values().length; i++) {
            if (trailRegions[i] != null) {
                trailRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                trailImages[i] = new Image(trailRegions[i]);
            }
        }
        // Trail offsets are chosen by exact screen width, with fixed fractions for 1152 and 600 px
        // and scaled pixel constants otherwise. For example, at 1152 px wide the blue trail goes
        // to x = 34.56 and y = -5% of the height.
        if (GameSettings.screenWidth == 1152) {
            trailImages[ColorIndex.BLUE.index].setX(GameSettings.screenWidth * 0.03f);
            trailImages[ColorIndex.BLUE.index].setY(-GameSettings.screenHeight * 0.05f);
        } else {
            if (GameSettings.screenWidth == 600) {
                trailImages[ColorIndex.BLUE.index].setX(GameSettings.screenWidth * 0.0265f);
                trailImages[ColorIndex.BLUE.index].setY(-GameSettings.screenHeight * 0.043f);
            } else {
                trailImages[ColorIndex.BLUE.index].setX(ScreenScale.toScaledX(663));
                trailImages[ColorIndex.BLUE.index].setY(ScreenScale.toScaledY(46));
            }
        }
        trailImages[ColorIndex.BLUE.index].setVisible(false);
        if (GameSettings.screenWidth == 1152) {
            trailImages[ColorIndex.RED.index].setX(GameSettings.screenWidth * 0.01f);
            trailImages[ColorIndex.RED.index].setY(-GameSettings.screenHeight * 0.05f);
        } else if (GameSettings.screenWidth == 600) {
            trailImages[ColorIndex.RED.index].setX(-GameSettings.screenWidth * 0.023f);
            trailImages[ColorIndex.RED.index].setY(-GameSettings.screenHeight * 0.026f);
        } else {
            trailImages[ColorIndex.RED.index].setX(ScreenScale.toScaledX(-52));
            trailImages[ColorIndex.RED.index].setY(ScreenScale.toScaledY(46));
        }
        trailImages[ColorIndex.RED.index].setVisible(false);

        if (GameSettings.screenWidth == 1152) {
            trailImages[ColorIndex.GREEN.index].setX(GameSettings.screenWidth * 0.02f);
            trailImages[ColorIndex.GREEN.index].setY(-GameSettings.screenHeight * 0.05f);
        } else if (GameSettings.screenWidth == 600) {
            // At 600 px wide only the green trail's y is set here; its x is left where the Image
            // was created.
            trailImages[ColorIndex.GREEN.index].setY(-GameSettings.screenHeight * 0.025f);
        } else {
            trailImages[ColorIndex.GREEN.index].setX(ScreenScale.toScaledX(420));
            trailImages[ColorIndex.GREEN.index].setY(ScreenScale.toScaledY(64));
        }
        trailImages[ColorIndex.GREEN.index].setVisible(false);
        trailImages[0].setZIndex(noteImages[0].getZIndex() - 1);
        trailImages[1].setZIndex(noteImages[1].getZIndex() - 1);
        trailImages[2].setZIndex(noteImages[2].getZIndex() - 1);

        orangeTrailRegions = new TextureRegion[ProgressManager.NoteColor.values().length];
        orangeTrailRegions[ColorIndex.RED.index] = new TextureRegion((Texture) assets.get("data/Estelas/redOrange.png"));
        orangeTrailRegions[ColorIndex.GREEN.index] = new TextureRegion((Texture) assets.get("data/Estelas/greenOrange.png"));
        orangeTrailRegions[ColorIndex.BLUE.index] = new TextureRegion((Texture) assets.get("data/Estelas/blueOrange.png"));
        for (TextureRegion region : orangeTrailRegions) {
            if (region != null) {
                region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
        }
        // The three template trail images go into the note group, which is added to the stage last
        // so notes and trails draw above the fretboard.
        gameLogic.getNoteGroup().addActor(trailImages[ColorIndex.BLUE.index]);
        gameLogic.getNoteGroup().addActor(trailImages[ColorIndex.RED.index]);
        gameLogic.getNoteGroup().addActor(trailImages[ColorIndex.GREEN.index]);
        stage.addActor(gameLogic.getNoteGroup());
    }

    /**
     * Maps a note type to its tint: BLUE shows as cyan and VIOLET as magenta. Any other type
     * yields null.
     */
    private static Color getLaneColor(BallType type) {

        Color color;
        switch (type) {
            case RED:
                color = Color.RED;
                break;
            case GREEN:
                color = Color.GREEN;
                break;
            case BLUE:
                color = Color.CYAN;
                break;
            case ORANGE:
                color = Color.ORANGE;
                break;
            case VIOLET:
                color = Color.MAGENTA;
                break;
            default:
                color = null;
                break;
        }

        return color;
    }

    /**
     * Restarts the same flash on both rotating stars: show them, fade in while tinting over 0.2 s,
     * hold for 0.4 s, then return to white while fading out over 0.6 s, 1.2 s in total.
     * clearActions first lets a new hit cut off a flash still in progress.
     */
    private void flashLanes(BallType type) {
        for (RotatingStar star : rotatingStars) {
            star.clearActions();
            star.addAction(Actions.sequence(Actions.visible(true), Actions.parallel(Actions.fadeIn(0.2f), Actions.color(getLaneColor(type), 0.2f)),
                    Actions.delay(0.4f), Actions.parallel(Actions.color(Color.WHITE, 0.6f), Actions.fadeOut(0.6f))));
        }
    }

    /**
     * Only HIGH quality runs this, which matches the constructor creating flamesImage on every
     * non-LOW setting.
     */
    private void fadeFlames(float duration) {

        if (GameSettings.graphicsQuality == GraphicsQuality.HIGH) {

            flamesImage.getColor().a = 0;
            flamesImage.setVisible(true);
            flamesImage.clearActions();
            if (duration > 0) {
                // The cast applies to duration before the multiply. For example, 2.7 gives
                // (int)2.7 * 3 = 6 repeats, each alpha step lasts 2.7 / 18 = 0.15 s, and the
                // result is 6 pulses of 0.3 s between a 0.2 s fade-in and a 0.2 s fade-out.
                // Durations above 0 but under 1 give 0 repeats, so only the fades run.
                int repeat = (int) duration * 3;
                flamesImage.addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.repeat(repeat, Actions.sequence(Actions.alpha(0.8f, duration / (repeat * 3)),
                        Actions.alpha(1, duration / (repeat * 3)))), Actions.fadeOut(0.2f)));
            } else {
                // Non-positive durations get one short burst of 0.65 s in total.
                flamesImage.addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(0.2f), Actions.fadeOut(0.25f)));
            }
        }
    }

    /**
     * Stops the running fades on the three note images and their flashes. With the tutorial flag
     * set, the blue slot is swapped for VIOLET's, which is the image the constructor put on stage.
     */
    private void clearNoteActions() {
        for (int i = 0; i < 3; i++) {
            if (GameSettings.tutorialShown) {
                if (i == ColorIndex.BLUE.index) {
                    i = ColorIndex.VIOLET.index;
                }
            }
            noteImages[i].clearActions();
            noteFlashImages[i].clearActions();
        }
    }

    /**
     * Combines the rotating-star flash with the flame pulse for the same duration.
     */
    private void pulseLane(BallType type, float duration) {
        flashLanes(type);
        fadeFlames(duration);
    }

    @Override
    public final int getDisplayScore() {
        // Returns 0 once quitGame has cleared gameLogic, so the score can still be read after
        // quitting.
        return this.gameLogic == null ? 0 : this.gameLogic.getDisplayScore();
    }

    @Override
    public final void render() {

        // Only the colour buffer is cleared; the stage and overlay then redraw everything.
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        float dt = Gdx.graphics.getDeltaTime();

        if (!paused) {
            // The game logic updates before the stage acts, so actors see this frame's note state.
            gameLogic.update(dt);
            stage.act(dt);
            // Acting can switch to another screen. In that case the frame ends at once, skipping
            // both the background update and the draw calls for this screen.
            if (game.currentScreen != this) {
                return;
            }
            // The background bobs vertically within ±66 px. For example, at y = 65 with speed 50
            // and dt = 0.033, y becomes 66.65, is clamped to 66, and the speed becomes -50 times a
            // random scale, so the background turns back down.
            backgroundGroup.setY(backgroundGroup.getY() + backgroundVelocity * dt);
            float nextTarget = -backgroundVelocity * RandomUtil.randomScale();
            if (backgroundGroup.getY() >= 66f) {
                backgroundGroup.setY(66f);
                backgroundVelocity = nextTarget;
            }
            if (backgroundGroup.getY() <= -66) {
                backgroundGroup.setY(-66f);
                backgroundVelocity = nextTarget;
            }
            // Any speed whose magnitude is above 70 is replaced by 70.
            if (backgroundVelocity > 70f || backgroundVelocity < -70) {
                backgroundVelocity = 70f;
            }
            // Out of health with an empty star bar. Players with fewer than 5 coins get the ad
            // dialog, with its actions rewired every frame this holds. Otherwise the continue
            // panel is opened once through togglePause, whose pause menu parts are hidden again so
            // only the panel shows. If the panel is hidden but the ad is showing, the game is
            // marked over.
            if (gameLogic.progress <= 0f && overlay.getStarBar().getProgress() <= 0) {
                if (ProgressManager.getCoins() < 5) {
                    overlay.showAdDialog();
                    ConfirmPopup ad = overlay.getAdDialog();
                    ad.setCancelAction(new ResetFlagRunnable(this));
                    ad.setConfirmAction(new ReturnToPanelRunnable(this, ad));
                } else {
                    if (!continuePanel.isVisible() && !overlay.isAdShowing() && ProgressManager.getCoins() >= 5) {

                        // togglePause sets paused, so this whole block stops running on the
                        // following frames while the panel is open.
                        togglePause();
                        overlay.menuButton.setVisible(false);
                        overlay.replayButton.setVisible(false);
                        overlay.popupBackground.setVisible(false);
                        overlay.pauseTitleLabel.setVisible(false);
                        continuePanel.setVisible(true);
                        overlay.addActor(continuePanel);
                        continuePanel.show();

                    } else if (!continuePanel.isVisible()) {
                        markGameOver();
                    }
                }
            }
        }

        // The overlay acts and draws even while paused, so pause menus and popups keep animating.
        // The overlay is drawn after the stage, so it appears on top.
        overlay.act(dt);
        stage.draw();
        overlay.draw();
    }

    /**
     * A one-way flag; nothing in this class sets it back to false, and isGameOver reports it.
     */
    public final void markGameOver() {
        if (!gameOver) {
            gameOver = true;
        }
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        // The true argument re-centres the overlay camera on the new size, matching the main stage
        // after super.resize.
        overlay.getViewport().update(width, height, true);
    }

    @Override
    public final void dispose() {
        // The base screen is disposed first, then the pools and the overlay stage. The debug lines
        // after that read no disposed object.
        super.dispose();
        gameBoard.dispose();
        overlay.dispose();
        long time = System.currentTimeMillis() / 1000;
        long fps = 0 / time;
        Gdx.app.debug("Render", "FPS prom:" + fps);
        Gdx.app.debug("Render", "TotalRenderCalls:" + 0);
    }

    @Override
    public final void activateBonusMode() {
        gameLogic.activateBonusMode();
    }

    @Override
    public final boolean isBonusActive() {
        return gameLogic.bonusActive;
    }

    @Override
    public final GameMode getGameMode() {
        // A song chosen from the device reports FROMPHONE; every built-in song reports CLASSIC.
        return GameSettings.currentSong.id == SongId.SELECTEDSONG ? GameMode.FROMPHONE : GameMode.CLASSIC;
    }

    @Override
    public final int getStarCount() {
        return this.gameLogic == null ? 0 : this.gameLogic.starCount;
    }

    @Override
    public final void applyBonusScore() {
        gameLogic.applyBonusScore();
    }

    @Override
    public final void resetBonusTimer() {
        gameLogic.resetBonusTimer();
    }

    @Override
    public final void resetScoreTimer() {
        gameLogic.resetScoreTimer();
    }

    @Override
    public final void addPowerUp() {
        gameLogic.addPowerUp();
    }

    @Override
    public final void stopGame() {
        // The null check lets this run after quitGame has cleared gameLogic.
        if (gameLogic != null) {
            gameLogic.stopGame();
        }
    }

    @Override
    public final void pause() {

        // Pausing from the app lifecycle does nothing while a popup is up or the game is already
        // paused, so togglePause does not show the intro again.
        if (!overlay.popupShown && !paused) {

            togglePause();
        }
    }

    @Override
    public final void resume() {

    }

    @Override
    public final int getPowerUpCount() {
        return gameLogic.getPowerUpCount();
    }

    @Override
    public final int getLaneCount() {
        // Matches the three-lane sizes of noteGrid, laneX and the overlay lane images.
        return 3;
    }

    @Override
    public final boolean isOrangeMode() {
        return orangeMode;
    }

    @Override
    public final void clearNotes() {

    }

    @Override
    public final float getFretboardEndTop() {
        // Top edge of the fretboard end in stage coordinates.
        return fretboardEnd.getY() + fretboardEnd.getHeight();
    }

    @Override
    public final float getDifficultyMultiplier() {
        return game.getDifficulty().getMultiplier();
    }

    /**
     * After this, gameLogic is null. Only the getters and stopGame that check for null stay
     * usable; every other forwarding method requires a live gameLogic.
     */
    @Override
    public final void quitGame() {
        gameLogic.stopGame();
        gameLogic = null;
        PopupGenericResources.getInstance().unloadGameAssets();
        gameBoard.reset();
    }

    @Override
    public final void restartSong() {
        // Leaving orange mode before a restart also resets both timers and the pools, makes the
        // fretboard opaque at once, and returns every on-stage note image to full alpha with its
        // flash hidden.
        if (orangeMode) {
            this.endOrangeMode();

            gameLogic.resetScoreTimer();
            gameLogic.resetBonusTimer();
            orangeMode = false;
            particlesEnabled = false;
            gameBoard.reset();
            fretboard.clearActions();
            fretboard.getColor().a = 1f;
            for (int i = 0; i < 3; i++) {
                if (GameSettings.tutorialShown) {
                    if (i == ColorIndex.BLUE.index) {
                        i = ColorIndex.VIOLET.index;
                    }
                }
                noteFlashImages[i].getColor().a = 0;
                noteImages[i].getColor().a = 1f;
            }
        }
        // Playback stops and lanes reset before the overlay resets. If the game is paused,
        // togglePause then runs the intro; if not, it pauses. The note group is added to the stage
        // again at the end.
        gameLogic.stopPlayback();
        gameLogic.resetLanes();
        overlay.resetStage();
        togglePause();
        stage.addActor(gameLogic.getNoteGroup());
    }

    @Override
    public final float getStarBonus() {
        return gameLogic.starBonus;
    }

    @Override
    public final boolean isPaused() {
        return paused;
    }

    @Override
    public final boolean isGameOver() {
        return gameOver;
    }

    @Override
    public final boolean isNoteMissed() {
        return gameLogic.isNoteMissed();
    }

    @Override
    public final Difficulty getDifficulty() {
        return game.getDifficulty();
    }

    @Override
    public final com.badlogic.gdx.utils.Array<StringInfo> getMessages() {
        return ProgressManager.currentTrack.getArrStrings();
    }

    @Override
    public final void updateBonusTimer(float delta) {
        this.gameLogic.updateBonusTimer(delta);
    }

    @Override
    public final void restartReleaseEffect(int lane) {
        // Marks the lane's release effect as playing and rewinds both its hold and release
        // particle effects; lane indexes the overlay's per-lane arrays.
        overlay.releaseEffectPlaying[lane] = true;
        overlay.laneHoldEffects[lane].reset();
        overlay.laneReleaseEffects[lane].reset();
    }

    @Override
    public final void resetCombo(int combo) {
        gameLogic.combo = 0;
    }

    @Override
    public final void setStarBonus(float starBonus) {
        gameLogic.starBonus = starBonus;
    }

    @Override
    public final void endBonusMode(boolean cancel) {
        gameLogic.bonusActive = false;
    }

    @Override
    public final void startIdleAndReleaseEffects(int lane) {
        // Turns on the lane's idle effect and its release-effect flag in the overlay.
        overlay.idleEffectOn[lane] = true;
        overlay.releaseEffectPlaying[lane] = true;
    }

    @Override
    public final void setMissed(boolean missed) {
        this.gameLogic.setMissed(false);
    }

    @Override
    public final void lowerHealth(float amount) {
        // Each call takes amount off the progress and plays one miss sound.
        gameLogic.progress -= amount;
        playMissSound();
    }

    @Override
    public final void setHealth(float health) {
        // Sets health directly, with no clamping; render reacts once this value is at or below 0.
        this.gameLogic.progress = health;
    }

    @Override
    public final void resumeCooldown() {
        gameLogic.resumeCooldown();
    }

    @Override
    public final void updateScoreTimer(float delta) {
        gameLogic.updateScoreTimer(delta);
    }

    @Override
    public final void startPressAndHoldEffects(int lane) {
        // Marks hold and press effects as playing for the lane and rewinds only the press effect.
        this.overlay.holdEffectPlaying[lane] = true;
        this.overlay.pressEffectPlaying[lane] = true;
        this.overlay.lanePressEffects[lane].reset();
    }

    @Override
    public final boolean keyUp(int keycode) {
        // Only a pause toggle reports the key as handled. Debug keys and keys passed on to the
        // overlay return false.
        boolean handled = false;
        // Keycode 131 and the back key go to the pause and back handling; any other key is only
        // used on desktop.
        if (keycode != 131 && keycode != Input.Keys.BACK) {
            // Desktop-only debug keys: print chart entries at the current song position
            if (Gdx.app.getType() == Application.ApplicationType.Desktop) {

                switch (keycode) {

                    case Input.Keys.A:
                        System.out.println("note = new NoteInfo();");
                        System.out.println("note.setTime(" + game.music.getPosition() + "f);");
                        System.out.println("arrNotes.get(PRESSDOWN.RED.value).add(note);");
                        System.out.println("");
                        break;

                    case Input.Keys.D:
                        System.out.println("note = new NoteInfo();");
                        System.out.println("note.setTime(" + game.music.getPosition() + "f);");
                        System.out.println("arrNotes.get(PRESSDOWN.BLUE.value).add(note);");
                        System.out.println("");
                        break;

                    case Input.Keys.K:
                        // Debug shortcut that adds star power straight to the game logic.
                        gameLogic.addStarPower();
                        break;

                    case Input.Keys.Q:
                        // Q turns orange mode off if it is on, or on through startOrangeMode otherwise.
                        if (orangeMode) {
                            this.endOrangeMode();
                            break;
                        }
                        this.startOrangeMode();
                        break;

                    case Input.Keys.S:
                        System.out.println("note = new NoteInfo();");
                        System.out.println("note.setTime(" + game.music.getPosition() + "f);");
                        System.out.println("arrNotes.get(PRESSDOWN.GREEN.value).add(note);");
                        System.out.println("");
                        break;

                    default:
                        break;
                }
            }
        } else if (!continuePanel.isVisible() && !overlay.isAdShowing()) {
            togglePause();
            handled = true;
        } else {
            overlay.keyUp(keycode);
        }
        return handled;
    }

    @Override
    public final void handleTap(float x, float y) {
        gameLogic.handleTap(x, y);
    }

    @Override
    public final void setFullVolume(boolean fullVolume) {
        gameLogic.fullVolume = false;
    }

    @Override
    public final void releaseLane(int lane) {
        overlay.releaseLane(lane);
    }

    @Override
    public final float getHealth() {
        return gameLogic.progress;
    }

    @Override
    public final void onNote(Judgement note) {
        overlay.showComboFlash(note);
    }

    @Override
    public final int getCombo() {
        return gameLogic.combo;
    }

    @Override
    public final TextureRegion getRegion(int start, int startCap, int fullLength, int yPos, ShadowBall note) {

        // Crops the shared trail texture to the part of a hold note still on screen. For example,
        // with fullLength 200, startCap 150, start 100 and yPos 20, regionY is 50 and
        // visibleLength is 70, so V2 = V + 0.35.
        int regionY = fullLength - startCap;
        int visibleLength = startCap - start + yPos;

        // The BallType ordinal directly indexes arrays filled by ColorIndex index, so the two
        // enums' orders must agree for a lane to get its own trail. Lane colours without a region,
        // such as ORANGE or VIOLET, have a null slot.
        int currentInstrument = note.path.laneColor.ordinal();
        // The trail image is created lazily the first time the note needs one
        if (!note.animating) {

            note.image = new Image(trailRegions[currentInstrument]);
            note.image.setX(trailImages[currentInstrument].getX());
            note.image.setY(trailImages[currentInstrument].getY());
            note.image.setVisible(false);
            note.animating = true;
            note.image.setZIndex(this.fretboardEnd.getZIndex());
            // The new trail image goes into the game logic's group, and toBack then makes it that
            // group's first child, so it draws behind the notes.
            this.attachActor(note.image);
            note.image.toBack();
        }
        TextureRegion region;
        // One region per colour is shared by all notes, and each call rewrites it. The caller must
        // use the returned region before the next call for the same colour.
        if (orangeMode) {

            orangeTrailRegions[currentInstrument].setRegionY(regionY);
            orangeTrailRegions[currentInstrument].setV2((float) visibleLength / fullLength + orangeTrailRegions[currentInstrument].getV());
            region = orangeTrailRegions[currentInstrument];
        } else {
            trailRegions[currentInstrument].setRegionY(regionY);

            trailRegions[currentInstrument].setV2((float) visibleLength / fullLength + trailRegions[currentInstrument].getV());
            region = trailRegions[currentInstrument];
        }

        return region;
    }

    @Override
    public final float getFretboardEndY() {
        return fretboardEnd.getY();
    }

    @Override
    public final float getStarPower() {
        return gameLogic.starPower;
    }

    @Override
    public final void setStarPower(float starPower) {
        gameLogic.starPower = starPower;
    }

    @Override
    public final void attachActor(Actor actor) {
        // Actors go into the game track's group, not directly onto the stage.
        gameLogic.addActor(actor);
    }

    @Override
    public final int getProgressPercent() {
        return this.gameLogic == null ? 0 : this.gameLogic.progressPercent;
    }

    @Override
    public final void removeNote(Ball note) {
        // The true argument removes by identity, so only this exact Ball instance is removed.
        gameLogic.notes.removeValue(note, true);
    }

    @Override
    public final boolean isLaneTouched(int lane) {
        return overlay.laneTouched[lane];
    }

    @Override
    public final void setLaneTouched(int lane, boolean touched) {
        // Writes the shared per-lane touch flag that isLaneTouched reads.
        overlay.laneTouched[lane] = touched;
    }

    @Override
    public final void setParticlesEnabled(boolean enabled) {
        this.particlesEnabled = enabled;
    }

    @Override
    public final void checkCollision(Circle col) {
        gameLogic.checkCircleHit(col);
    }

    @Override
    public final void playMissSound() {
        // Sound is turned on just for this call, so a miss sound plays even when sound is off, and
        // the previous setting is then put back.
        boolean soundWasEnabled = GameSettings.isSoundEnabled();
        GameSettings.setSoundEnabled(true);
        GameResources.playSound(noteMissSounds[RandomUtil.randomInt(0, noteMissSounds.length - 1)], GameSettings.volume);
        GameSettings.setSoundEnabled(soundWasEnabled);
    }

    @Override
    public final void goBack() {
    }

    @Override
    public final void incrementTotalHits() {
        this.gameLogic.totalHits++;
    }

    @Override
    public final void spawnNote() {
    }

    @Override
    public final void resumeMusic() {
        gameLogic.pause();
    }

    public final void fadeOutHints() {
        // Both hint actors fade out together over 0.25 s.
        overlay.getHints().first.addAction(Actions.fadeOut(0.25f));
        overlay.getHints().second.addAction(Actions.fadeOut(0.25f));
    }

    @Override
    public final void incrementLastSlot() {
        this.gameLogic.lastSlot++;
    }

    @Override
    public final void playNoteEffect(Ball note) {

        // All note effects are skipped on LOW, which is also what keeps the null rotatingStars
        // array from being touched.
        if (GameSettings.graphicsQuality != GraphicsQuality.LOW) {
            BallType scoreNoteType;
            // Special notes take their tint from the lane; all others use the note's own colour,
            // which is ORANGE during orange mode.
            if (Ball.isSpecial(note)) {
                scoreNoteType = note.path.laneColor;
            } else {
                scoreNoteType = note.color;
            }
            switch (note.effect) {
                case Splash:
                    flashLanes(scoreNoteType);
                    break;
                case Ray:
                    activateLane(note.path.laneColor);
                    break;
                case SuperRay:
                    activateLane(note.path.laneColor);
                    pulseLane(scoreNoteType, note.data.getDuration());
                    break;
                case Drum:
                    // Drum flashes only the left star and Redoblante only the right one, each with
                    // a shorter curve than flashLanes: 0.2 s in, 0.2 s hold, 0.5 s out.
                    rotatingStars[0].clearActions();
                    rotatingStars[0].addAction(Actions.sequence(Actions.visible(true), Actions.parallel(Actions.fadeIn(0.2f),
                            Actions.color(getLaneColor(scoreNoteType), 0.2f)), Actions.delay(0.2f), Actions.parallel(Actions.color(Color.WHITE, 0.5f),
                            Actions.fadeOut(0.5f))));
                    break;
                case Redoblante:
                    rotatingStars[1].clearActions();
                    rotatingStars[1].addAction(Actions.sequence(Actions.visible(true), Actions.parallel(Actions.fadeIn(0.2f),
                            Actions.color(getLaneColor(scoreNoteType), 0.2f)), Actions.delay(0.2f), Actions.parallel(Actions.color(Color.WHITE, 0.5f),
                            Actions.fadeOut(0.5f))));
                    break;
                case Explotion:
                    pulseLane(scoreNoteType, note.data.getDuration());
                    break;
                case Fire:
                    // Flames react only on HIGH, because fadeFlames checks quality again.
                    fadeFlames(note.data.getDuration());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void endOrangeMode() {
        // orangeMode is cleared first, so the trails rebuilt in the loop crop the normal colour
        // regions in getRegion.
        orangeMode = false;
        gameBoard.reset();
        for (Ball n : gameLogic.notes) {
            // Each note gets back the colour stored in its data, the matching idle sprite and,
            // where it has a trail, a rebuilt trail. Notes with a duration above 0 are cast to
            // ShadowBall to clear their tint.
            n.color = n.data.getColor();
            if (Ball.hasChild(n)) {
                n.clearTrail(true);
                n.spawnTrail();
            }
            n.setDrawable(new TextureRegionDrawable(idleSprites[n.color.ordinal()]));
            if (n.data.getDuration() > 0) {
                ((ShadowBall) n).clearTint();
            }
        }
        gameBoard.starNotePool.clear();
        fretboard.clearActions();
        // A colour action also tweens alpha, so going to white brings the fretboard that
        // startOrangeMode faded out back to full opacity.
        fretboard.addAction(Actions.color(Color.WHITE, 0.5f));
        overlay.resetLanes();
        clearNoteActions();

        for (int i = 0; i < 3; i++) {
            if (GameSettings.tutorialShown) {
                if (i == ColorIndex.BLUE.index) {
                    i = ColorIndex.VIOLET.index;
                }
            }
            // Each on-stage flash image fades out over 0.15 s, then the runnable runs with that
            // lane's index.
            noteFlashImages[i].addAction(Actions.sequence(Actions.fadeOut(0.15f),Actions.run(new FadeInLabelRunnable(this,i))));

        }
    }

    @Override
    public final void startOrangeMode() {
        // orangeMode is set before the notes are recoloured, so trails rebuilt below already crop
        // the orange regions in getRegion.
        orangeMode = true;
        // Every note pool is emptied.
        gameBoard.largeBluePool.clear();
        gameBoard.largeRedNotePool.clear();
        gameBoard.largeGreenPool.clear();
        gameBoard.violetNotePool.clear();
        gameBoard.blueNotePool.clear();
        gameBoard.greenNotePool.clear();
        gameBoard.redNotePool.clear();
        gameBoard.lineRedPool.clear();
        gameBoard.lineBluePool.clear();
        gameBoard.lineGreenPool.clear();
        gameBoard.lineOrangePool.clear();
        gameBoard.starNotePool.clear();
        for (Ball n : gameLogic.notes) {
            // Every live note switches to the orange idle sprite and the ORANGE type, which
            // playNoteEffect also uses for its tint.
            n.setDrawable(new TextureRegionDrawable(idleSprites[BallType.ORANGE.ordinal()]));
            n.color = BallType.ORANGE;
            if (Ball.hasChild(n)) {
                n.clearTrail(true);
                n.spawnTrail();
            }
            if (n.data.getDuration() > 0) {
                ((ShadowBall) n).clearTint();
            }

        }

        fretboard.clearActions();
        // The fretboard fades out in orange mode; endOrangeMode brings it back to white.
        fretboard.addAction(Actions.fadeOut(0.5f));

        overlay.resetLanes();
        clearNoteActions();

        for (int i = 0; i < 3; i++) {
            if (GameSettings.tutorialShown) {
                if (i == ColorIndex.BLUE.index) {
                    i = ColorIndex.VIOLET.index;
                }
            }
            // Each on-stage note image fades out over 0.15 s, then the runnable runs with that
            // lane's index.
            noteImages[i].addAction(Actions.sequence(Actions.fadeOut(0.15f),Actions.run(new FadeInButtonRunnable(this,i))));
        }
    }

    @Override
    public final void activateLane(BallType instrument) {

        // Only HIGH quality marks the lane active and rewinds its idle particle effect.
        if (GameSettings.graphicsQuality == GraphicsQuality.HIGH) {
            int instrumentIndex = instrument.ordinal();
            overlay.laneActive[instrumentIndex] = true;
            overlay.laneIdleEffects[instrumentIndex].reset();
            // For GREEN, every call swaps the lane's idle and glow effects and flips
            // unusedEffectFlag, so repeated activations alternate between the two effects.
            if (instrument == BallType.GREEN) {
                if (overlay.unusedEffectFlag[instrumentIndex]) {
                    ParticleEffect temp = overlay.laneIdleEffects[instrumentIndex];
                    overlay.laneIdleEffects[instrumentIndex] = overlay.laneGlowEffects[instrumentIndex];
                    overlay.laneGlowEffects[instrumentIndex] = temp;
                    overlay.unusedEffectFlag[instrumentIndex] = false;
                } else {
                    ParticleEffect temp = overlay.laneIdleEffects[instrumentIndex];
                    overlay.laneIdleEffects[instrumentIndex] = overlay.laneGlowEffects[instrumentIndex];
                    overlay.laneGlowEffects[instrumentIndex] = temp;
                    overlay.unusedEffectFlag[instrumentIndex] = true;
                }
            }
        }
    }

    @Override
    public final boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // All touch input goes to the overlay stage, which holds the lane buttons and popups.
        return overlay.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {

        return overlay.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return overlay.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public final void setPaused(boolean paused) {
        // Sets the flag directly without touching menus or music; render only reads it to decide
        // whether game logic runs.
        this.paused = paused;
    }

    @Override
    public final void togglePause() {

        // When already paused, this starts the overlay intro and hides the dim layer but does not
        // clear paused itself. When running, it sets paused, cancels any running cooldown, pauses
        // the overlay countdown in orange mode, shows the pause menu and pauses the music.
        if (paused) {
            overlay.animateIntro();
            overlay.dimOverlay.setVisible(false);
        } else {
            paused = true;
            if (gameLogic.cooldownRunning) {
                gameLogic.cancelCooldown();
            }
            if (orangeMode) {
                overlay.pauseCountdown();
            }
            overlay.showPauseMenu();
            game.music.pause();
            Gdx.app.debug(this.getClass().getName(), "TimeSong before pause: " + game.music.getPosition());
        }
    }
}
