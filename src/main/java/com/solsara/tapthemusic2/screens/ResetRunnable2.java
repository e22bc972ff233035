package com.solsara.tapthemusic2.screens;

/**
 * Resets the result panel and then resumes play, without the HUD refresh that the coin runnable
 * does.
 */
final class ResetRunnable2 implements Runnable {
	
	private GameScreen screen;
	
	ResetRunnable2(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.resultPanel.hide();
		screen.markResultsReady();
		screen.paused = false;
	}
}
