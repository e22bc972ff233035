package com.solsara.tapthemusic2.screens;

/**
 * Runnable that sets the owner stage's starBarShown flag when it runs.
 */
final class FlagSetterRunnable implements Runnable {

    private GameStage owner;

    FlagSetterRunnable( final GameStage paramStage) {
        this.setOwner(paramStage);
    }

    private void setOwner(final GameStage paramStage) {
        this.owner = paramStage;
    }

    @Override
    public final void run() {
        this.owner.starBarShown = true;
    }

}
