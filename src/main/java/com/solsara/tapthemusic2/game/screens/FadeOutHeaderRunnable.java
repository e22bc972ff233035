package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The Class FadeOutHeaderRunnable.
 */
final class FadeOutHeaderRunnable implements Runnable {

	/** The screen. */
	private LocalMusicSelection screen;

	/**
	 * Instantiates a new fade out header runnable.
	 *
	 * @param screen
	 *            the music selection screen
	 */
	FadeOutHeaderRunnable(final LocalMusicSelection screen) {
		this.screen = screen;

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// An action already running on the dialog means it is closing, so the fade is not stacked.
		if (this.screen.confirmDialog.getActions().size == 0) {

			this.screen.confirmDialog.addAction(Actions.sequence(
					Actions.fadeOut(0.4f), Actions.removeActor()));
		}
	}

}
