package com.solsara.tapthemusic2.screens;

/**
 * Resets the continue panel and then resumes play, without the HUD refresh that the coin runnable
 * does.
 */
final class ResetRunnable2 implements Runnable {
	
	private GameScreen screen;
	
	ResetRunnable2(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.continuePanel.hide();
		screen.markGameOver();
		screen.paused = false;
	}
}
