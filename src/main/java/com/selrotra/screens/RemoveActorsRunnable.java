/*
 * The last step of hideSong: removes the info card and background from the stage and nulls both
 * fields, so the next showSong builds a new background image.
 */
package com.selrotra.screens;

final class RemoveActorsRunnable implements Runnable {
    private SongSelectScreen screen;

    RemoveActorsRunnable(SongSelectScreen songSelectScreen) {
        this.screen = songSelectScreen;
    }

    @Override
    public final void run() {
        screen.stage.getRoot().removeActor(screen.infoCard);
        this.screen.stage.getRoot().removeActor(this.screen.background);
        screen.background = null;
        screen.infoCard = null;
    }
}
