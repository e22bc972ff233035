package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.game.data.classicmode.SongInfo;

/**
 * Hide Song Info Runnable.
 */
final class HideSongInfoRunnable implements Runnable {

	/** The screen. */
	private LocalMusicSelection screen;

	/** The song. */
	private final SongInfo song;

	/**
	 * Instantiates a new hide song info runnable.
	 *
	 * @param screen
	 *            the LocalMusicSelection
	 * @param info
	 *            the info
	 */
	HideSongInfoRunnable(final LocalMusicSelection screen, final SongInfo info) {
		this.screen = screen;
		this.song = info;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// If the dialog is still animating, the tap is ignored, so the song is not removed twice.
		if (screen.confirmDialog.getActions().size == 0) {

			this.screen.removeSong(this.song);
			this.screen.confirmDialog.addAction(
					Actions.sequence(Actions.fadeOut(0.4f),
							Actions.removeActor()));
		}
	}
}
