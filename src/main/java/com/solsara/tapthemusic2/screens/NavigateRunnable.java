package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;
import com.selrotra.ScreenType;
import com.selrotra.model.GameMode;

/**
 * Quits the game and returns to the selection screen that matches the mode: FROMPHONE goes
 * to local selection, and every other mode goes to classic.
 */
final class NavigateRunnable implements Runnable {

    private GameStage owner;

    NavigateRunnable( final GameStage stage) {
        this.setOwner(stage);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        this.owner.game.quitGame();
        BaseGame.instance
                .show(BaseGame.instance.getGameMode() == GameMode.FROMPHONE ? ScreenType.LOCAL_MUSIC_SELECTION
                        : ScreenType.CLASSIC_MUSIC_SELECTION);
    }
}
