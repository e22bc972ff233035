package com.solsara.tapthemusic2.screens;

/**
 * Resets the continue panel and then resumes play, without the HUD refresh that the coin runnable
 * does.
 */
final class DeclineContinueRunnable implements Runnable {
	
	private GameScreen screen;
	
	DeclineContinueRunnable(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.continuePanel.hide();
		screen.markGameOver();
		screen.paused = false;
	}
}
