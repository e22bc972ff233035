/*
 * Sets up the mode selection screen: it plays the package's music and puts a background, particle
 * notes, a music selection carousel and a title bar on the stage. It also restores the carousel's
 * page from the per-screen data. The selected index is kept under "PAGE_POSITION" in the map
 * returned by getScreenData for the current screen. goBack writes that key, and so does
 * SavePagePositionAction, which the carousel gets as its close listener; the constructor reads it
 * back. Both of those exit paths remove and dispose the particle actor.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.selrotra.screens.BaseScreen;
import com.selrotra.widgets.ParticleActor;
import com.solsara.tapthemusic2.game.ui.panels.TitleBar;

import java.util.HashMap;

/**
 * Screen for selecting the game mode.
 */
public final class ModeSelectionScreen extends BaseScreen {

    private TitleBar scoreBox;
    private Image background;

    /**
     * Field initialisers run after super(...) and before the rest of the constructor, so music is
     * already loaded when the null check below runs.
     */
    private ManagedResource assets = ResourceRegistry.getInstance().findResource("ModeSelectionPackage");
    private Music music = (Music) assets.get("music");

    MusicSelectionCarousel pager;
    ParticleActor particles;

    public ModeSelectionScreen() {
        super("ModeSelection", true);

        //Music
        if (null != music) {
            com.selrotra.BaseScreen.playMusic(music, 0.5f, true);
        }

        //background
        Texture bgTexture = BaseGame.instance.assets.getAssetManager().get("data/bg/Background.jpg", Texture.class);
        background = new Image(bgTexture);
        background.setPosition(0, 0);

        scoreBox = new TitleBar(this, (Sprite) ResourceRegistry.getInstance().findResource("SharedPackage").get("scorebox"));
        // Pins the title bar to the top edge: y = screenHeight - barHeight, so a 1280 screen and a
        // 120 bar give 1160.
        scoreBox.setPosition(0, GameSettings.screenHeight - scoreBox.getHeight());
        scoreBox.setTitle("Mode Select");

        //Initialize the Pager
        pager = new MusicSelectionCarousel();
        pager.setCloseListener(new SavePagePositionAction(this));

        //Retrieve previous screen data
        HashMap<String, Object> map = BaseGame.instance.getScreenData(BaseGame.instance.screen);
        if (map.containsKey("PAGE_POSITION")) {
            // The cast needs the stored value to be an Integer; any other type throws
            // ClassCastException.
            int selected = (int) map.get("PAGE_POSITION");
            pager.scrollToIndex(selected);
        }

        //notes in background
        particles = new ParticleActor((ParticleEffect) assets.get("particleNotes"));
        // Emits from the horizontal centre at 80% of screen height; reset followed by start runs
        // the effect from its beginning.
        particles.getEffect().setPosition(GameSettings.screenWidth / 2, GameSettings.screenHeight * 0.8f);
        particles.getEffect().reset();
        particles.getEffect().start();

        //Add the actors to the top-level container
        stage.addActor(background);
        // Added after the background so the notes draw over it, and before the carousel and title
        // bar, which draw on top.
        stage.addActor(particles);
        stage.addActor(pager);
        stage.addActor(scoreBox);
    }

    @Override
    public final void goBack() {
        // The particle actor leaves the stage before its effect is disposed; the page is stored
        // next so a later visit can scroll back to it.
        particles.remove();
        particles.dispose();

        //save selected page setting
        BaseGame.instance.getScreenData(BaseGame.instance.screen).put("PAGE_POSITION", pager.getSelectedIndex());

        super.goBack();
    }

    @Override
    public final void dispose() {
        super.dispose();
        particles.dispose();
    }


    @Override
    public final boolean keyUp(int keycode) {
        // While the title bar reports busy, key releases are consumed by returning true and never
        // reach the base handler.
        if (scoreBox.isBusy()) {
            return true;
        }
        return super.keyUp(keycode);
    }
}
