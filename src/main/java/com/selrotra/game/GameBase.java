/*
 * Base for a game driven by the libGDX ApplicationListener callbacks, which it gives empty
 * defaults, plus the abstract menu, in-game and button queries each subclass must answer.
 */
package com.selrotra.game;

import com.badlogic.gdx.ApplicationListener;
import com.selrotra.eventbus.EventBus;
import com.selrotra.markers.Marker;

/*
 * Aqui se encuentra los metodos disponibles para el desarrollo de un juego
 *
 * */
public abstract class GameBase implements ApplicationListener {

    public void onBack() {}
    public abstract boolean showButtons();
    public abstract void showMenu();
    public abstract boolean isInGame();

    public void create() {}
    public void dispose() {}
    public void render() {}
    public void resize(int width, int height) {}
    public void pause() {}
    public void resume() {}


    public final void setFocused(boolean focus) {
    }

    /**
     * Hands the marker to the shared EventBus instance.
     */
    public static void dispatch(Marker signal) {
        EventBus.getInstance().dispatch(signal);
    }
}
