/*
 * Runnable that only sets the stage's starBarShown flag to true; nothing in it ever clears the
 * flag.
 */
package com.solsara.tapthemusic2.screens;

final class FlagSetterRunnable implements Runnable {

    private GameStage owner;

    FlagSetterRunnable( final GameStage stage) {
        this.setOwner(stage);
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void run() {
        this.owner.starBarShown = true;
    }

}
