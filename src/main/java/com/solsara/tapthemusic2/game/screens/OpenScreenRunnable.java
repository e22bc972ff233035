package com.solsara.tapthemusic2.game.screens;

import com.selrotra.BaseGame;
import com.selrotra.events.MarkerEvent;

/**
 * The Class OpenScreenRunnable.
 */
final class OpenScreenRunnable implements Runnable {

	/** The screen. */
	private LocalMusicSelection screen;

	/**
	 * Instantiates a new open screen runnable.
	 *
	 * @param screen
	 *            the music selection screen
	 */
	OpenScreenRunnable(final LocalMusicSelection screen) {
		this.screen = screen;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		final BaseGame game = this.screen.game;
		// Posts a marker event for other code to handle.
		BaseGame.dispatch(new MarkerEvent());

	}
}
