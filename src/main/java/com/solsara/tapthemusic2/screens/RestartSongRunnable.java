package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;
import com.selrotra.GameSettings;

/**
 * Logs a "song_restarted" event for the current song and then restarts the song. It needs
 * GameSettings.currentSong to be non-null.
 */
final class RestartSongRunnable implements Runnable {

    private GameStage owner;

    RestartSongRunnable( final GameStage stage) {
        this.setOwner(stage);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        BaseGame.instance.trackEvent("gameplay", "song_restarted", "name",
                GameSettings.currentSong.name);

        this.owner.game.restartSong();
    }

}
