/*
 * Results screen for a won level. The constructor builds the whole stage: backdrop, window panel,
 * the two buttons, the score, title and stat labels, three stars and their particle effects. It
 * also awards a coin, writes the results into song and progress data, and starts the star
 * animation, a chain of Runnables that ends in a DelayedStartTask. onActivate reveals the buttons,
 * posts a rate check and plays the win music. showRatePopup locks both buttons, pushes the next
 * prompt back and shows a RatePopup inside a BackgroundGroup, which draws backgroundTexture while
 * backgroundVisible is true; closePopup ends that state.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.BaseGame;
import com.selrotra.EffectCache;
import com.selrotra.GameSettings;
import com.selrotra.SpriteGrid;
import com.selrotra.screens.BaseScreen;
import com.selrotra.game.data.SongManager;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.Difficulty;
import com.selrotra.model.GameMode;
import com.selrotra.model.SettingKey;
import com.selrotra.model.StatKey;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.popup.RatePopup;
import com.selrotra.ui.ParticleActor;
import com.selrotra.ui.ScreenScale;
import com.selrotra.widgets.MarqueeLabel;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.ProgressManager;
import com.solsara.tapthemusic2.game.ui.panels.OverlayPanel;

public final class LevelWonScreen extends BaseScreen {
    /**
     * Read by BackgroundGroup.draw each frame. showRatePopup sets it to true and closePopup sets
     * it to false.
     */
    boolean backgroundVisible;
    /**
     * Created in showRatePopup and read by the popup's Runnables, so it is null until the first
     * prompt.
     */
    RatePopup ratePopup;
    /**
     * Screen-sized RGBA4444 texture that BackgroundGroup draws behind the popup. It is made at
     * field initialisation and freed in dispose.
     */
    Texture backgroundTexture = new Texture(GameSettings.screenWidth, GameSettings.screenHeight,
            Pixmap.Format.RGBA4444);
    /**
     * Holds the rate popup and is put on the stage by showRatePopup, after every other actor.
     */
    Group popupGroup = new BackgroundGroup(this);
    /**
     * Registry resource found by name; every sprite, style and the win music below are read from
     * it by key.
     */
    ManagedResource levelWonPackage = ResourceRegistry.getInstance().findResource("LevelwonPackage");
    /**
     * Field initialisers run in declaration order, so levelWonPackage is already set when this
     * line reads the music from it.
     */
    private Music winMusic = (Music) levelWonPackage.get("music");
    final BaseGame game;
    private GameMode gameMode;
    /**
     * Screen-sized pixmap filled with 85% opaque black; freed in dispose.
     */
    private Pixmap overlayPixmap;
    private final SpriteGrid backdrop;
    final OverlayPanel scoreBox;
    private final SpriteGrid windowPanel;
    final ImageButton menuButton;
    ImageButton achievementsButton;
    private final Label scoreLabel;
    private MarqueeLabel songTitle;
    private Label scoreCaption;
    private Label maxComboLabel;
    private Label hitRateLabel;
    private final Label comboValueLabel;
    private final Label hitRateValueLabel;
    /**
     * Star tier worked out from the hit rate. It decides how many stars and effects join the
     * stage, whether a coin can be earned (3), and whether the reveal runs through the animation
     * or a timer (0).
     */
    final int starCount;
    /**
     * Always three images. Each starts at scale 0, and only the first starCount are put on the
     * stage.
     */
    Image[] stars;
    /**
     * One particle effect per star, placed just under it; like the stars, only the first starCount
     * are added.
     */
    final ParticleActor[] starEffects;
    private final Label perfectCountLabel;
    private final Label greatCountLabel;
    private final Label goodCountLabel;
    private final Label badCountLabel;
    private final Label missCountLabel;
    /**
     * Created only for non-classic modes; saveAll writes the library back in the FROMPHONE branch.
     */
    private SongManager songDataStore;
    /**
     * Library copy of the played song in non-classic modes, or the played song itself when the
     * library has no entry with its code.
     */
    private SongInfo currentSong;

    public LevelWonScreen() {
        super("LevelWon", true);
        // Input comes to this screen, and its touch and key methods hand it on to the stage.
        Gdx.input.setInputProcessor(this);
        game = BaseGame.instance;
        game.gameAssets.showWinAd();
        gameMode = BaseGame.instance.getGameMode();
        overlayPixmap = new Pixmap(GameSettings.screenWidth, GameSettings.screenHeight,
                Pixmap.Format.RGBA4444);
        // Colour values are in the 0 to 1 range, so alpha 0.85f makes the fill mostly opaque
        // black.
        overlayPixmap.setColor(0, 0, 0, 0.85f);
        overlayPixmap.fillRectangle(0, 0, GameSettings.screenWidth, GameSettings.screenHeight);

        backdrop = new SpriteGrid();
        Image groundImage = new Image(PopupGenericResources.getInstance().getAssetManager()
                .get(PopupGenericResources.backgroundPath, Texture.class));
        groundImage.setSize(GameSettings.screenWidth, GameSettings.screenHeight);
        // Append the image and lay the cells out two per row
        backdrop.images.add(groundImage);
        // Places the newest cell by the cell count on a grid two cells wide. Cell n goes to column
        // (n-1)%2 and row (n-1)/2, and the grid is resized to cover every row. For example, n=4
        // places it at (w, h) and sizes the grid 2w by 2h. A count above six leaves both position
        // and size unchanged.
        switch (backdrop.images.size) {
            case 1:
                groundImage.setPosition(0, 0);
                backdrop.setSize(backdrop.images.get(0).getWidth(), backdrop.images.get(0).getHeight());
                break;
            case 2:
                groundImage.setPosition(backdrop.images.get(0).getWidth(), 0);
                backdrop.setSize(backdrop.images.get(0).getWidth() * 2, backdrop.images.get(0).getHeight());
                break;
            case 3:
                groundImage.setPosition(0, backdrop.images.get(0).getHeight());
                backdrop.setSize(backdrop.images.get(0).getWidth() * 2, backdrop.images.get(0).getHeight() * 2);
                break;
            case 4:
                groundImage.setPosition(backdrop.images.get(0).getWidth(), backdrop.images.get(0).getHeight());
                backdrop.setSize(backdrop.images.get(0).getWidth() * 2, backdrop.images.get(0).getHeight() * 2);
                break;
            case 5: {
                float height = backdrop.images.get(0).getHeight();
                // The third row starts above the first two, so its y is the first image's height
                // plus the fourth image's height.
                groundImage.setPosition(0, backdrop.images.get(3).getHeight() + height);
                backdrop.setSize(backdrop.images.get(0).getWidth() * 2, backdrop.images.get(0).getHeight() * 3);
                break;
            }
            case 6: {
                float width = backdrop.images.get(0).getWidth();
                float height = backdrop.images.get(0).getHeight();
                groundImage.setPosition(width, backdrop.images.get(3).getHeight() + height);
                backdrop.setSize(backdrop.images.get(0).getWidth() * 2, backdrop.images.get(0).getHeight() * 3);
                break;
            }
            default:
                break;
        }
        // Added first, so it draws under everything added later.
        stage.addActor(backdrop);

        // Score box panel, hidden at first
        scoreBox = new OverlayPanel(this,
                new Image((TextureRegion) levelWonPackage.get("scorebox")));
        scoreBox.setVisible(false);
        stage.addActor(scoreBox);

        windowPanel = new SpriteGrid();
        windowPanel.addSprite((Sprite) levelWonPackage.get("gameCompletedWindow"));
        // Centred horizontally, with its top 20 units below the top of the screen.
        windowPanel.setX(GameSettings.screenWidth * 0.50f - windowPanel.getWidth() / 2);
        windowPanel.setY(GameSettings.screenHeight - windowPanel.getHeight() - 20);
        stage.addActor(windowPanel);

        menuButton = new ImageButton(new SpriteDrawable((Sprite) levelWonPackage.get("btnMenu")));
        // scene2d groups ignore scale and rotation while drawing unless transform is enabled, so
        // the 0.8 scale needs this call.
        menuButton.setTransform(true);
        menuButton.setScale(0.8f);
        // The origin is half the scaled size; a 200-wide button gets origin x 80.
        menuButton.setOrigin((menuButton.getWidth() * menuButton.getScaleX()) / 2,
                (menuButton.getHeight() * menuButton.getScaleY()) / 2);
        menuButton.setY(ScreenScale.toScaledY(164));
        menuButton.addListener(new MenuClickListener(this));
        // The right edge sits on the screen's centre line. The achievements button starts 12% of
        // its own width to the right of that line, so the pair flank the middle.
        menuButton.setX(GameSettings.screenWidth * 0.50f - menuButton.getWidth());
        stage.addActor(menuButton);

        // The score, shown and saved as the song's score below.
        int points = GameSettings.getScore();

        achievementsButton = new ImageButton(new SpriteDrawable((Sprite) levelWonPackage.get("btnAchievements")));
        achievementsButton.setTransform(true);
        achievementsButton.setScale(0.84f);
        achievementsButton.setOrigin((achievementsButton.getWidth() * achievementsButton.getScaleX()) / 2,
                (achievementsButton.getHeight() * achievementsButton.getScaleY()) / 2);
        achievementsButton.setX(GameSettings.screenWidth * 0.50f + (achievementsButton.getWidth() * 0.12f));
        achievementsButton.setY(ScreenScale.toScaledY(164));
        achievementsButton.addListener(new OptionClickListener(this));
        stage.addActor(achievementsButton);

        scoreLabel = new Label(String.valueOf(points),
                (Label.LabelStyle) levelWonPackage.get("styleLevelWonScore"));
        scoreLabel.setOrigin(scoreLabel.getWidth(), scoreLabel.getHeight() / 2);
        // Puts the label's right edge at 77% of the screen width, whatever the number of digits.
        scoreLabel.setX(GameSettings.screenWidth * 0.77f - scoreLabel.getWidth());
        scoreLabel.setY(windowPanel.getY() + (windowPanel.getHeight() * 0.575f));
        scoreLabel.setAlignment(Align.center);
        stage.addActor(scoreLabel);

        songTitle = new MarqueeLabel(GameSettings.currentSong.name, (Label.LabelStyle) levelWonPackage.get("styleLevelWonSongTitle"), GameSettings.screenWidth * 0.74f,
                MarqueeLabel.ScrollMode.Scrolleable);
        // A title that fits in 74% of the screen width is shown still and centred; a longer one
        // scrolls.
        if (songTitle.getLabel().getWidth() < GameSettings.screenWidth * 0.74f) {
            songTitle.disable();
            songTitle.centerLabel();
        } else {
            songTitle.startScroll();
        }
        songTitle.setOrigin(Align.center);
        // Centred horizontally, at 66.5% of the window's height.
        songTitle.setPosition(GameSettings.screenWidth * 0.5f - songTitle.getWidth() * 0.5f, windowPanel.getY() + (windowPanel.getHeight() * 0.665f));
        stage.addActor(songTitle);

        scoreCaption = new Label("Score:", PopupGenericResources.getInstance().getShadowLabelStyle());
        scoreCaption.setFontScale(1.2f);
        scoreCaption.setPosition(ScreenScale.toScaledX(410), windowPanel.getY() + (windowPanel.getHeight() * 0.582f));
        stage.addActor(scoreCaption);

        Label.LabelStyle hitComboStyle = (Label.LabelStyle) levelWonPackage.get("styleLevelWonHitCombo");
        maxComboLabel = new Label("Max Combo", hitComboStyle);
        maxComboLabel.setPosition(ScreenScale.toScaledX(380), windowPanel.getY() + (windowPanel.getHeight() * 0.484f));
        maxComboLabel.setColor(Color.DARK_GRAY);
        stage.addActor(maxComboLabel);

        hitRateLabel = new Label("Hit Rate", hitComboStyle);
        hitRateLabel.setPosition(ScreenScale.toScaledX(380), windowPanel.getY() + (windowPanel.getHeight() * 0.436f));
        hitRateLabel.setColor(Color.DARK_GRAY);
        stage.addActor(hitRateLabel);

        comboValueLabel = new Label("" + GameSettings.maxCombo, hitComboStyle);
        comboValueLabel.setColor(Color.DARK_GRAY);
        comboValueLabel.setOrigin(comboValueLabel.getWidth() / 2,
                comboValueLabel.getHeight() / 2);
        comboValueLabel.setX(ScreenScale.toScaledX(1320));
        comboValueLabel.setY(windowPanel.getY()
                + (windowPanel.getHeight() * 0.522f)
                - comboValueLabel.getHeight() / 2);
        comboValueLabel.setAlignment(Align.center);
        stage.addActor(comboValueLabel);

        hitRateValueLabel = new Label(GameSettings.hitRate + "%", hitComboStyle);
        hitRateValueLabel.setColor(Color.DARK_GRAY);
        hitRateValueLabel.setOrigin(hitRateValueLabel.getWidth() / 2,
                hitRateValueLabel.getHeight() / 2);
        hitRateValueLabel.setX(ScreenScale.toScaledX(1320));
        hitRateValueLabel.setY(windowPanel.getY() + (windowPanel.getHeight() * 0.473f)
                - hitRateValueLabel.getHeight() / 2);
        hitRateValueLabel.setAlignment(Align.center);
        stage.addActor(hitRateValueLabel);

        // The hit rate is cast to float for the tier lookup. The tier is compared with 0, 1 and 3
        // further on.
        starCount = GameSettings.getStarTier((float) GameSettings.hitRate);

        // This difficulty is the key for the coin check and for every save below.
        Difficulty difficulty = BaseGame.instance.getDifficulty().getLevel();
        // Non-classic modes look the song up in the local library by code; if nothing matches,
        // currentSong stays the song played, which the library does not hold.
        if (game.getGameMode() != GameMode.CLASSIC) {
            songDataStore = new SongManager();
            songDataStore.loadLocalSongs();
            Array<SongInfo> localSongs = songDataStore.getLocalSongs();
            currentSong = GameSettings.currentSong;
            for (int i = 0, size = localSongs.size; i < size; i++) {
                SongInfo songInfo = localSongs.get(i);
                if (songInfo.code.equals(GameSettings.currentSong.code)) {
                    currentSong = songInfo;
                }
            }
            // A coin is given for three stars when the stored star value for this difficulty is
            // still 0. The check runs before the saves below, so a replay that was already saved
            // finds a non-zero value and gets nothing.
            if (starCount == 3 && currentSong.getStarForDifficulty(difficulty) == 0)
                ProgressManager.setCoins(ProgressManager.getCoins() + 1);
        } else if (starCount == 3) {
            // Classic mode checks the stored hit rate instead. It is read here, before
            // saveDefaultHitRate runs further down.
            if (ProgressManager.getHitRate(difficulty, GameSettings.currentSong.code) == 0) {
                ProgressManager.setCoins(ProgressManager.getCoins() + 1);
            }
        }

        stars = new Image[3];

        Sprite[] star = (Sprite[]) levelWonPackage.get("stars");
        stars[0] = new Image(new SpriteDrawable(star[0]));
        // The stars sit 1.57 widths left, 0.53 widths left and 0.486 widths right of the centre,
        // with small height offsets between them.
        stars[0].setPosition(GameSettings.screenWidth / 2 - stars[0].getWidth() * 1.57f,
                windowPanel.getY() + (windowPanel.getHeight() * 0.740f));
        stars[0].setOrigin(star[0].getWidth() / 2,
                star[0].getHeight() / 2);
        // Scale 0 hides the star until the animation grows it.
        stars[0].setScale(0);

        stars[1] = new Image(new SpriteDrawable(star[1]));
        stars[1].setPosition(GameSettings.screenWidth / 2 - stars[1].getWidth() * 0.53f,
                windowPanel.getY() + (windowPanel.getHeight() * 0.748f));
        stars[1].setOrigin(star[1].getWidth() / 2,
                star[1].getHeight() / 2);
        stars[1].setScale(0);

        stars[2] = new Image(new SpriteDrawable(star[2]));
        stars[2].setPosition(GameSettings.screenWidth / 2 + stars[2].getWidth() * 0.486f,
                windowPanel.getY() + (windowPanel.getHeight() * 0.737f));
        // The third star is tilted 1.7 degrees clockwise.
        stars[2].rotateBy(-1.7f);
        stars[2].setOrigin(star[2].getWidth() / 2,
                star[2].getHeight() / 2);
        stars[2].setScale(0);

        starEffects = new ParticleActor[3];
        // All three effects are spawned, but only the first starCount join the stage.
        starEffects[0] = PopupGenericResources.getInstance()
                .getController()
                .spawnEffect(EffectCache.getInstance().levelWonStarsKey);
        // Each effect sits at its star's horizontal centre, half a star height below the star's
        // bottom edge.
        starEffects[0].setPosition(stars[0].getX() + stars[0].getWidth() / 2,
                stars[0].getY() - stars[0].getHeight() / 2);
        starEffects[1] = PopupGenericResources.getInstance()
                .getController()
                .spawnEffect(EffectCache.getInstance().levelWonStarsKey);
        starEffects[1].setPosition(stars[1].getX() + stars[1].getWidth() / 2,
                stars[1].getY() - stars[1].getHeight() / 2);
        starEffects[2] = PopupGenericResources.getInstance()
                .getController()
                .spawnEffect(EffectCache.getInstance().levelWonStarsKey);
        starEffects[2].setPosition(stars[2].getX() + stars[2].getWidth() / 2,
                stars[2].getY() - stars[2].getHeight() / 2);

        // With starCount 2, only stars[0] and stars[1] are added.
        for (int i = 0; i < 3; i++) {
            if (i < starCount) {
                stage.addActor(stars[i]);
            }
        }
        for (int i = 0; i < 3; i++) {
            if (i < starCount) {
                stage.addActor(starEffects[i]);
            }
        }

        // Labels

        Label.LabelStyle style = (Label.LabelStyle) levelWonPackage.get("reklameBold22");
        // Right edge of the stat labels
        float alignX = ScreenScale.toScaledX(1490);

        // Each stat label is right-aligned on alignX: a 40-wide label gets x = alignX - 40.
        perfectCountLabel = new Label("" + GameSettings.perfectCount, style);
        perfectCountLabel.setOriginX(perfectCountLabel.getWidth() / 2);
        perfectCountLabel.setX(alignX - perfectCountLabel.getWidth());
        perfectCountLabel.setY(windowPanel.getY() + (windowPanel.getHeight() * 0.356f));
        perfectCountLabel.setAlignment(Align.center);
        stage.addActor(perfectCountLabel);

        greatCountLabel = new Label("" + GameSettings.greatCount, style);
        greatCountLabel.setOriginX(greatCountLabel.getWidth() / 2);
        greatCountLabel.setX(alignX - greatCountLabel.getWidth());
        greatCountLabel.setY(windowPanel.getY() + (windowPanel.getHeight() * 0.289f));
        greatCountLabel.setAlignment(Align.center);
        stage.addActor(greatCountLabel);

        goodCountLabel = new Label("" + GameSettings.goodCount, style);
        goodCountLabel.setOriginX(goodCountLabel.getWidth() / 2);
        goodCountLabel.setX(alignX - goodCountLabel.getWidth());
        goodCountLabel.setY(windowPanel.getY() + (windowPanel.getHeight() * 0.226f));
        goodCountLabel.setAlignment(Align.center);
        stage.addActor(goodCountLabel);

        badCountLabel = new Label("" + GameSettings.badCount, style);
        badCountLabel.setOriginX(badCountLabel.getWidth() / 2);
        badCountLabel.setX(alignX - badCountLabel.getWidth());
        badCountLabel.setY(windowPanel.getY() + (windowPanel.getHeight() * 0.160f));
        badCountLabel.setAlignment(Align.center);
        stage.addActor(badCountLabel);

        missCountLabel = new Label("" + GameSettings.missCount, style);
        missCountLabel.setOriginX(missCountLabel.getWidth() / 2);
        missCountLabel.setX(alignX - missCountLabel.getWidth());
        missCountLabel.setY(windowPanel.getY() + (windowPanel.getHeight() * 0.097f));
        missCountLabel.setAlignment(Align.center);
        stage.addActor(missCountLabel);

        // Saving settings

        GameSettings.currentSong.setHits(difficulty, GameSettings.hitRate);
        // FROMPHONE is not CLASSIC, so the lookup above has set songDataStore and currentSong.
        // Results go onto both the played song and its library copy, and saveAll then writes the
        // library back.
        if (gameMode == GameMode.FROMPHONE) {
            GameSettings.currentSong.setScore(difficulty, points);
            GameSettings.currentSong.setStars(difficulty, GameSettings.hitRate);
            // The library copy takes the hit value just set on the played song at the line above.
            currentSong.setHits(difficulty, GameSettings.currentSong.getHits(difficulty));
            currentSong.setScore(difficulty, points);
            currentSong.setStars(difficulty, GameSettings.hitRate);
            songDataStore.saveAll();
        }
        if (gameMode == GameMode.CLASSIC) {
            GameSettings.currentSong.setStars(difficulty, GameSettings.hitRate);
            GameSettings.currentSong.setScore(difficulty, points);
        }

        // Play counter: read it, add one, save it; for example 4 becomes 5. showRatePopup and
        // SkipRateRunnable count from this stat.
        ProgressManager.selectedIndex = GameSettings.getInt(StatKey.PLAYEDTIMES);
        ProgressManager.selectedIndex++;
        GameSettings.save(StatKey.PLAYEDTIMES, ProgressManager.selectedIndex);
        // This flag holds the has-rated setting for the checks below.
        ProgressManager.isSongSelected = GameSettings.getBoolean(SettingKey.HASRATE);

        // Runs after the coin checks, so those checks see the values from before this game.
        ProgressManager.saveMaxScores(GameSettings.currentSong);
        ProgressManager.saveDefaultHitRate(GameSettings.currentSong.code, difficulty);
        ProgressManager.checkAchievements();
        ProgressManager.selectedIndex = ProgressManager.selectedIndex;
        if (ProgressManager.selectedIndex == 6
                && !ProgressManager.isSongSelected) {
        }
        if (ProgressManager.selectedIndex == 9
                && !ProgressManager.isSongSelected) {
        }
        if (gameMode == GameMode.FROMPHONE) {
            GameSettings.currentSong.lenght = GameSettings.playTime;
        }

        GameSettings.hasRated = GameSettings.getBoolean(SettingKey.HASRATE);
        game.gameAssets.showWinAd();

        // Runs either at the end of the star animation or, with no stars, on a timer.
        Timer.Task delayedStartTask = new DelayedStartTask(this);

        // Star timeline: after 0.5 s the first star grows for 0.2 s, and FirstTrackStarter runs at
        // full size. It settles for 0.1 s, then ScalePulseRunnable runs 0.25 s later, and
        // BonusPulseRunnable is added to this star 0.25 s after that. One second later
        // DelayedTaskRunnable runs, 2.3 s after the start. These actions only advance while
        // stars[0] is on the stage.
        stars[0].addAction(Actions.sequence(
                Actions.delay(0.5f),
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.run(new FirstTrackStarter(this)),
                Actions.scaleTo(1, 1, 0.1f),
                Actions.delay(0.25f),
                Actions.run(new ScalePulseRunnable(this)),
                Actions.delay(0.25f),
                Actions.addAction(Actions.run(new BonusPulseRunnable(this))),
                Actions.delay(1f),
                Actions.run(new DelayedTaskRunnable(this, delayedStartTask))));

        // Both buttons stay hidden until onActivate makes them visible.
        menuButton.setVisible(false);
        if( achievementsButton != null ){
            achievementsButton.setVisible(false);
        }
        // Adding an actor that already has a parent moves it to the top of the draw order, so the
        // stars and effects end up above the stat labels.
        if (starCount != 0) {
            for (int i = 0; i < 3; i++) {
                if (i < starCount) {
                    stage.addActor(stars[i]);
                }
            }
            for (int i = 0; i < 3; i++) {
                if (i < starCount) {
                    stage.addActor(starEffects[i]);
                }
            }
        } else {
            // With no stars, stars[0] is not on the stage and its sequence never runs, so the task
            // is started by a timer after game.getScale() seconds instead.
            Timer.schedule(delayedStartTask, game.getScale());
        }
    }

    @Override
    public final void create() {
    }

    @Override
    public final void onActivate() {
        // Until this runs, both buttons are invisible and cannot be tapped.
        super.onActivate();
        menuButton.setVisible(true);
        if( achievementsButton != null ){
            achievementsButton.setVisible(true);
        }
        // postRunnable runs the rate check on the render thread at the start of a later frame, not
        // inside this call.
        Gdx.app.postRunnable(new RateCheckRunnable(this));
        PopupGenericResources.getInstance();
        PopupGenericResources.playMusic(winMusic, 0.5f);
    }

    @Override
    public final void dispose() {
        // Only the two objects this screen creates are freed here; the package's assets are not
        // released.
        backgroundTexture.dispose();
        overlayPixmap.dispose();
    }

    @Override
    public final void goBack() {
        super.goBack();
    }

    @Override
    public final boolean keyTyped(char character) {
        return stage.keyTyped(character);
    }

    /**
     * Returning false marks mouse movement as not handled.
     */
    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render() {
        // Clears the colour buffer, then steps actions by the frame time before drawing, so
        // animations advance before each draw.
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        float deltaTime = Gdx.graphics.getDeltaTime();
        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public final void resume() {
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        // Scroll input is not handled.
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The stage hit-tests the touch, so buttons set to Touchable.disabled while the popup is
        // open do not receive it.
        return stage.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return stage.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return stage.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * Ends popup mode: the dim background stops drawing and both buttons take touches again. The
     * popups remove themselves after their fade.
     */
    static void closePopup(LevelWonScreen screen) {
        screen.backgroundVisible = false;
        screen.menuButton.setTouchable(Touchable.enabled);
        screen.achievementsButton.setTouchable(Touchable.enabled);
    }

    public final void showRatePopup() {
        // Locks both buttons so taps cannot reach them behind the popup; closePopup unlocks them.
        menuButton.setTouchable(Touchable.disabled);
        achievementsButton.setTouchable(Touchable.disabled);
        // Sets the next prompt for three games after the current play count, so 7 played gives 10.
        // A "not now" answer adds 2 more to that.
        ProgressManager.save(StatKey.CHECK_RATE_POPUP,
                ProgressManager.getInt(StatKey.PLAYEDTIMES) + 3);
        // From here on, BackgroundGroup draws backgroundTexture behind the popup.
        backgroundVisible = true;
        ratePopup = new RatePopup();
        ratePopup.setX(GameSettings.screenWidth * 0.5f - ratePopup.getWidth() * 0.5f);
        ratePopup.setY(GameSettings.screenHeight * 0.5f - ratePopup.getHeight() * 0.5f);
        ratePopup.setSound(PopupGenericResources.getInstance().getSound(), GameSettings.volume);
        // All three answers end with this same close action; "rate" only reaches it through its
        // cancel step.
        PopupCloseAndUnlock closeAction = new PopupCloseAndUnlock(this);
        ratePopup.setNotNowAction(new SkipRateRunnable(closeAction));
        ratePopup.setNeverAction(new NeverRateRunnable(closeAction));
        ratePopup.setRateAction(new RatePopupRunnable(this, closeAction));
        // Alpha starts at 0 so the popup does not appear at full opacity before the 0.4 s fade-in.
        ratePopup.getColor().a = 0f;
        popupGroup.addActor(ratePopup);
        // Added last, so it draws above every other actor and is hit-tested first.
        stage.addActor(popupGroup);
        ratePopup.addAction(Actions.fadeIn(0.4f));
    }
}
