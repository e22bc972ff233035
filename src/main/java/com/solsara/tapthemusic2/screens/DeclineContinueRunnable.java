package com.solsara.tapthemusic2.screens;

/**
 * Resets the result panel and then resumes play, without the HUD refresh that the coin runnable
 * does.
 */
final class DeclineContinueRunnable implements Runnable {
	
	private GameScreen screen;
	
	DeclineContinueRunnable(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.resultPanel.hide();
		screen.markResultsReady();
		screen.paused = false;
	}
}
