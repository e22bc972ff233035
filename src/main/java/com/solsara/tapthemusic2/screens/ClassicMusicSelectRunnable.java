/*
 * Closes the carousel through its close listener, then switches the game to the classic music
 * selection screen.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;
import com.selrotra.ScreenType;

final class ClassicMusicSelectRunnable implements Runnable {
	
	private MusicSelectionCarousel screen;
	
	ClassicMusicSelectRunnable(MusicSelectionCarousel screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.closeListener.run();
		BaseGame.instance.show(ScreenType.CLASSIC_MUSIC_SELECTION);
	}
}
