package com.solsara.tapthemusic2.game.screens;

/**
 * "Rate" handler that shows the confirm step and sets its confirm and cancel actions.
 */
final class RatePopupRunnable implements Runnable {
    final LevelWonScreen screen;
    private final Runnable onSkip;

    RatePopupRunnable(LevelWonScreen screen1, Runnable runnable) {
        screen = screen1;
        onSkip = runnable;
    }

    @Override
    public final void run() {
        // The confirm step is shown first, then its actions are set; the confirm path fades out
        // and the cancel path closes through the shared close action.
        screen.ratePopup.showConfirm();
        screen.ratePopup.setConfirmAction(new FadeOutStep(this));
        screen.ratePopup.setCancelAction(new CloseRateRunnable(onSkip));
    }
}
