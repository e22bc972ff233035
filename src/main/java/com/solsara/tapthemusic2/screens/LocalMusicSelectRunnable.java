/*
 * Closes the carousel through its close listener, then switches the game to the local music
 * selection screen.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;
import com.selrotra.ScreenType;

final class LocalMusicSelectRunnable implements Runnable {

	private MusicSelectionCarousel screen;
	
	LocalMusicSelectRunnable(MusicSelectionCarousel screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		screen.closeListener.run();
		BaseGame.instance.show(ScreenType.LOCAL_MUSIC_SELECTION);
	}
}
