package com.solsara.tapthemusic2.screens;

/**
 * Like the reset runnable, but it leaves the result panel as it is.
 */
final class ResetFlagRunnable implements Runnable {
	
	private GameScreen screen;
	
	ResetFlagRunnable(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.markResultsReady();	
		screen.paused = false;
	}

}
