/*
 * An action callback that fades the song-select background out over 0.1 seconds. hideSong runs it
 * while the info card fades out.
 */
package com.selrotra.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FadeOutRunnable implements Runnable {
    private SongSelectScreen screen;

    FadeOutRunnable(SongSelectScreen songSelectScreen) {
        this.screen = songSelectScreen;
    }

    @Override
    public final void run() {
        screen.background.addAction(Actions.fadeOut(0.1F));
    }
}
