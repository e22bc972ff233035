/*
 * Fades the note flash image at the stored index of the game screen in to full opacity over 0.15
 * seconds.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FadeInButtonRunnable implements Runnable {
	private GameScreen screen;
	private final int index;
	
	FadeInButtonRunnable(GameScreen screen, int index) {
		this.screen = screen;
		this.index = index;
	}
	
	@Override
	public final void run() {
		screen.noteFlashImages[index].addAction(Actions.fadeIn(0.15f));
	}
}
