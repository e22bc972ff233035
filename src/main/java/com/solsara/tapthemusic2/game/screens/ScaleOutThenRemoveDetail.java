package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.popup.ConfirmPopup;

/**
 * Task to scale out then remove the indicated actor.
 */
final class ScaleOutThenRemoveDetail implements Runnable {

	/** The screen. */
	final LocalMusicSelection screen;

	/** The actor. */
	private final ConfirmPopup actor;

	/**
	 * Instantiates a new scale out then remove detail.
	 *
	 * @param screen
	 *            the music selection screen
	 * @param actor
	 *            the actor
	 */
	ScaleOutThenRemoveDetail(final LocalMusicSelection screen,
			final ConfirmPopup actor) {
		this.screen = screen;
		this.actor = actor;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Same shrink as the plain version, except the follow-up removes only the cover and does
		// not rebuild the layout.
		this.actor.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.4f),
				Actions.run(new RemoveDetailActor(this)),
				Actions.removeActor()));
	}
}
