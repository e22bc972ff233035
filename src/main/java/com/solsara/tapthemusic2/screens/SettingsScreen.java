/*
 * Builds the settings screen: a backdrop, a centred popup image with a header, three checkboxes
 * for sound, low graphics and vibration, and a back button. Each checkbox starts from the current
 * GameSettings value. Each one also gets a listener that reads the package-private checkbox field
 * back from this screen, applies the change and saves it. The sound listener also stops or plays
 * this screen's music field. Touch input is passed straight to the stage.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.model.GraphicsQuality;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.BaseScreen;
import com.selrotra.widgets.ImageGrid;
import com.solsara.tapthemusic2.PopupGenericResources;
import com.solsara.tapthemusic2.game.ui.panels.ActionImageButton;

public final class SettingsScreen extends BaseScreen {

    /**
     * Holds the background image and is added to the stage first, so everything else draws over
     * it.
     */
    private final ImageGrid backdrop;

    private final Image popup;

    /**
     * Package-private: SoundToggleListener reads its checked state on click.
     */
    final CheckBox soundCheck;

    /**
     * Package-private: LowGraphicsToggleListener reads its checked state on click.
     */
    final CheckBox lowGraphicsCheck;

    /**
     * Package-private: VibrateToggleListener reads its checked state on click.
     */
    final CheckBox vibrateCheck;

    private final ImageButton backButton;

    private ManagedResource assets;

    /**
     * Loaded from the settings package; SoundToggleListener calls stop or play on it.
     */
    Music music;
    /**
     * Set to BaseGame.instance; LowGraphicsToggleListener uses it for setGraphics and
     * SettingsBackAction for navigateBack.
     */
    final BaseGame game;

    public SettingsScreen() {
        super("Settings", true);
        assets = ResourceRegistry.getInstance().findResource("SettingsPackage");
        music = (Music) assets.get("music");

        game = BaseGame.instance;

        //background
        backdrop = new ImageGrid();
        Image bgImage = new Image(PopupGenericResources.getInstance().getAssetManager().get(PopupGenericResources.backgroundPath, Texture.class));
        backdrop.addImage(bgImage);
        stage.addActor(backdrop);

        //the main contents of the popup
        Sprite popUpSprite = (Sprite) assets.get("settingsPopUp");
        popup = new Image(popUpSprite);
        // Centres the popup on screen: a 720x1280 screen and a 600x800 sprite give (60, 240).
        popup.setPosition(GameSettings.screenWidth / 2 - popUpSprite.getWidth() / 2f, GameSettings.screenHeight / 2 - popUpSprite.getHeight() / 2f);
        stage.addActor(popup);

        //header
        Image header = new Image((TextureRegion) assets.get("settings"));
        // Centred on the popup at 85% of its height above its bottom; with the numbers above, y =
        // 240 + 680 = 920.
        header.setX(popup.getX() + popup.getWidth() / 2f - header.getWidth() / 2f);
        header.setY(popup.getY() + popup.getHeight() * 0.85f);
        stage.addActor(header);

        // All three checkboxes share one style recipe: btnOff as the unchecked image, btnOn as the
        // checked one, and an empty label text.
        soundCheck = new CheckBox("", new CheckBox.CheckBoxStyle(
                new SpriteDrawable((Sprite) assets.get("btnOff")), new SpriteDrawable((Sprite) assets.get("btnOn")),
                PopupGenericResources.getInstance().getWhite30Font(), Color.BLACK));
        // The checkboxes share x at 55% of the popup width and step down through 63%, 43% and 23%
        // of its height above the popup's bottom.
        soundCheck.setPosition(popup.getX() + popup.getWidth() * 0.55f, popup.getY() + popup.getHeight() * 0.63f);
        soundCheck.setChecked(GameSettings.isSoundEnabled());
        soundCheck.addListener(new SoundToggleListener(this));
        stage.addActor(soundCheck);
        Image soundSetting = new Image((TextureRegion) assets.get("sound"));
        // The label images use the popup's width and height but not its x and y, so they are
        // placed from the stage origin; a 600x800 popup gives x = 90 and y = 840.
        soundSetting.setX(popup.getWidth() * 0.15f);
        soundSetting.setY(popup.getHeight() * 1.05f);
        stage.addActor(soundSetting);

        lowGraphicsCheck = new CheckBox("", new CheckBox.CheckBoxStyle(
                new SpriteDrawable((Sprite) assets.get("btnOff")), new SpriteDrawable((Sprite) assets.get("btnOn")),
                PopupGenericResources.getInstance().getWhite30Font(), Color.BLACK));
        // Reuses soundCheck's x so the column stays aligned.
        lowGraphicsCheck.setPosition(soundCheck.getX(), popup.getY() + popup.getHeight() * 0.43f);
        // Checked exactly when the stored quality is LOW, the same mapping
        // LowGraphicsToggleListener applies.
        lowGraphicsCheck.setChecked(GameSettings.graphicsQuality == GraphicsQuality.LOW);
        lowGraphicsCheck.addListener(new LowGraphicsToggleListener(this));
        stage.addActor(lowGraphicsCheck);
        Image graphicsSetting = new Image((TextureRegion) assets.get("lowgraphics"));
        // Same origin-relative placement: with an 800-high popup this label sits at y = 664, and
        // the vibration label below it at 512.
        graphicsSetting.setX(popup.getWidth() * 0.15f);
        graphicsSetting.setY(popup.getHeight() * 0.83f);
        stage.addActor(graphicsSetting);

        vibrateCheck = new CheckBox("", new CheckBox.CheckBoxStyle(
                new SpriteDrawable((Sprite) assets.get("btnOff")), new SpriteDrawable((Sprite) assets.get("btnOn")),
                PopupGenericResources.getInstance().getWhite30Font(), Color.BLACK));
        vibrateCheck.setPosition(lowGraphicsCheck.getX(), popup.getY() + popup.getHeight() * 0.23f);
        vibrateCheck.setChecked(GameSettings.vibrationEnabled);
        vibrateCheck.addListener(new VibrateToggleListener(this));
        stage.addActor(vibrateCheck);
        Image vibrateSetting = new Image((TextureRegion) assets.get("vibration"));
        vibrateSetting.setX(popup.getWidth() * 0.15f);
        vibrateSetting.setY(popup.getHeight() * 0.64f);
        stage.addActor(vibrateSetting);

        backButton = new ActionImageButton(
                new SpriteDrawable((Sprite) assets.get("btnBack")),
                new SettingsBackAction(this));
        // Centred on the popup and straddling its bottom edge, with half the button below
        // popup.getY().
        backButton.setPosition(popup.getX() + popup.getWidth() / 2f - backButton.getWidth() / 2f, popup.getY() - backButton.getHeight() / 2f);
        stage.addActor(backButton);
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Each touch override passes the event to the stage and returns whether the stage handled
        // it.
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
}
