package com.solsara.tapthemusic2.game.screens;

import com.selrotra.GameSettings;

/**
 * Gets executed when the song is replayed.
 */
final class ReplaySongRunnable implements Runnable {

	/** The listener. */
	private ReplayClickListener listener;

	/**
	 * Instantiates a new replay song runnable.
	 *
	 * @param listener
	 *            the replay click listener
	 */
	ReplaySongRunnable(final ReplayClickListener listener) {
		this.listener = listener;

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// Needs a current song; it is the one that was just played.
		this.listener.dialog.game.trackEvent("gameplay", "song_retried",
				"name", GameSettings.currentSong.name);

		// Reinitialize the game
		this.listener.dialog.game.init();

	}
}
