package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.BaseGame;
import com.selrotra.o.a.MusicManager;

/**
 * The Class AddSongManualTask.
 */
final class AddSongManualTask implements Runnable {

	/** The owner. */
	private AddClickListener owner;

	/**
	 * Instantiates a new add song manual task.
	 *
	 * @param listener
	 *            the owning listener
	 */
	AddSongManualTask(final AddClickListener listener) {
		this.owner = listener;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// Stop playback
		MusicManager.getInstance().getMusic().stop();

		// Fades the play button out over 0.4 seconds so it disappears while no song is chosen; the
		// listener treats a button with running actions as busy.
		this.owner.screen.playButton.addAction(Actions.fadeOut(0.4f));

		// The selection is cleared only when one exists, so a screen with nothing selected is left
		// untouched.
		if (this.owner.screen.selected != null) {
			this.owner.screen.selected.setSelected(false);
			this.owner.screen.clearSelection();
		}

		BaseGame.instance.gameAssets.openMusicBrowser();
		this.owner.screen.game.trackEvent("clicks", "add_song_manual");

	}
}
