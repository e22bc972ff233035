/*
 * Runnable that toggles the game's pause state, reached through the holder's game field.
 */
package com.solsara.tapthemusic2.screens;

final class DismissAction implements Runnable {
    private GameStage holder;

    DismissAction(GameStage holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.game.togglePause();
    }
}
