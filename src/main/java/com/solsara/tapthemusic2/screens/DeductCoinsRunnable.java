package com.solsara.tapthemusic2.screens;

import com.solsara.tapthemusic2.ProgressManager;

/**
 * Resets the cost, star bar, continue panel and HUD for a retry.
 */
final class DeductCoinsRunnable implements Runnable {

	private GameScreen screen;
	
	DeductCoinsRunnable(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.setHealth(100f);
		// Fills the star bar at once, with speed 0, rather than animating it.
		screen.overlay.getStarBar().setProgress(100f, 0f);
		ProgressManager.setCoins(ProgressManager.getCoins() -  5);
		screen.continuePanel.hide();
		screen.overlay.updateScoreWidget();
		screen.togglePause();
	}

}
