/*
 * An action callback that starts a quarter-second fade-in of the song-select background. showSong
 * runs it alongside the card's own fade-in.
 */
package com.selrotra.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FadeInRunnable implements Runnable {
    private SongSelectScreen screen;

    FadeInRunnable(SongSelectScreen songSelectScreen) {
        this.screen = songSelectScreen;
    }

    @Override
    public final void run() {
        screen.background.addAction(Actions.fadeIn(0.25F));
    }
}
