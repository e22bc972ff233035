package com.solsara.tapthemusic2.screens;

/**
 * Like ResetRunnable2, but it leaves the continue panel as it is.
 */
final class ResetFlagRunnable implements Runnable {
	
	private GameScreen screen;
	
	ResetFlagRunnable(GameScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.markGameOver();	
		screen.paused = false;
	}

}
