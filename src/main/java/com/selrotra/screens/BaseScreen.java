/*
 * Base for screens that each own a scene2d Stage at the virtual resolution. The stage receives
 * touch input and is acted and drawn every frame. Back-key handling is split: keyDown only reports
 * the key as consumed, and keyUp navigates back. The static applyTransition and canTransition
 * choose, from the old and new ScreenType, which asset sets to load or unload. applyTransition
 * also has ResourceRegistry swap resource groups.
 */
package com.selrotra.screens;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrotra.AssetsHolder;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.ScreenType;
import com.selrotra.resources.ResourceRegistry;

public abstract class BaseScreen implements ApplicationListener, Disposable, InputProcessor {
    public Stage stage;
    private String name;

    public BaseScreen() {
    }

    public BaseScreen(String key, boolean showHeader) {
        this(key, showHeader, (byte) 0);
    }

    public BaseScreen(String key, boolean showHeader, byte bottomPadding) {
        // StretchViewport stretches the fixed virtual size to fill the window, so the aspect ratio
        // is not kept.
        this.stage = new Stage(new StretchViewport(GameSettings.screenWidth, GameSettings.screenHeight));
        if (showHeader) {
            // Alpha is set to 0 and then faded in over zero seconds, so the stage becomes opaque
            // again within its first frames.
            this.stage.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.fadeIn(0.0F)));
        }

        this.name = key;
    }

    public static void noop() {
    }

    // Switches the resource groups, then loads menu assets when leaving the game screens and game assets when entering them.
    public static void applyTransition(AssetsHolder global, ScreenType oldKey, ScreenType newKey) {
        // Leaving the first-load screen always switches to the menu group, whatever newKey is.
        if (oldKey == ScreenType.FIRST_LOAD) {
            ResourceRegistry.getInstance().switchGroup(ScreenType.FIRST_LOAD, ScreenType.MENU);
        } else {
            ResourceRegistry.getInstance().switchGroup(oldKey, newKey);
        }

        // Traced cases: MENU to GAME loads game assets. GAME to MENU, and FIRST_LOAD to any
        // screen, load track-list assets. GAME to GAMEOVER and MENU to LEVELCOMPLETED load
        // nothing. In effect, game assets load only when a non-game screen leads to GAME or
        // GAMEOVER.
        if (oldKey != ScreenType.FIRST_LOAD && (oldKey != ScreenType.GAME && oldKey != ScreenType.GAMEOVER && oldKey != ScreenType.LEVELCOMPLETED || newKey == ScreenType.GAME
                || newKey == ScreenType.GAMEOVER || newKey == ScreenType.LEVELCOMPLETED)) {
            if (oldKey != ScreenType.GAME && oldKey != ScreenType.GAMEOVER && oldKey != ScreenType.LEVELCOMPLETED
                    && (newKey == ScreenType.GAME || newKey == ScreenType.GAMEOVER || oldKey == ScreenType.LEVELCOMPLETED)) {
                global.loadGameAssets();
            }
        } else {
            global.loadTrackListAssets();
        }
    }

    /**
     * Uses the same case split as applyTransition, but unloads instead of loading. Leaving the
     * first-load or a game screen for a non-game screen unloads game assets. A non-game screen
     * leading to GAME or GAMEOVER unloads the other assets. It returns false only when neither
     * unload runs, for example GAME to GAMEOVER.
     */
    public static boolean canTransition(AssetsHolder global, ScreenType oldKey, ScreenType newKey) {
        boolean loadEnabled = true;
        if (oldKey != ScreenType.FIRST_LOAD && (oldKey != ScreenType.GAME && oldKey != ScreenType.GAMEOVER && oldKey != ScreenType.LEVELCOMPLETED || newKey == ScreenType.GAME || newKey == ScreenType.GAMEOVER
                || newKey == ScreenType.LEVELCOMPLETED)) {
            if (oldKey != ScreenType.GAME && oldKey != ScreenType.GAMEOVER && oldKey != ScreenType.LEVELCOMPLETED
                    && (newKey == ScreenType.GAME || newKey == ScreenType.GAMEOVER || oldKey == ScreenType.LEVELCOMPLETED)) {
                global.unloadAssets();
            } else {
                loadEnabled = false;
            }
        } else {
            global.unloadGameAssets();
        }

        return loadEnabled;
    }

    public final String getName() {
        return this.name;
    }

    public void onActivate() {
    }

    public void goBack() {
        BaseGame.instance.navigateBack();
    }

    @Override
    public void create() {
    }

    @Override
    public void dispose() {
        this.stage.dispose();
        System.out.println("Disposing Screen: " + this.name);
    }

    @Override
    public boolean keyDown(int keycode) {
        // This only marks keycode 131 and BACK as consumed; keyUp does the navigation.
        return keycode == 131 || keycode == Keys.BACK;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean consumed = false;
        // While GameSettings.calibrated is true, back navigation is skipped and the key is left
        // unconsumed.
        if(!GameSettings.calibrated && (keycode == 131 || keycode == Keys.BACK)) {
            this.goBack();
            consumed = true;
        }

        return consumed;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the virtual area after every resize.
        this.stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return this.stage.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return this.stage.touchDragged(x, y, pointer);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return this.stage.touchUp(x, y, pointer, button);
    }
}
