package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrotra.popup.ConfirmPopup;

/**
 * Task to scale out then remove the indicate actor.
 */
final class ScaleOutThenRemove implements Runnable {

	/** The screen. */
	final LocalMusicSelection screen;

	/** The actor. */
	private final ConfirmPopup actor;

	/**
	 * Instantiates a new scale out then remove.
	 *
	 * @param screen
	 *            the music selection screen
	 * @param actor
	 *            the actor
	 */
	ScaleOutThenRemove(final LocalMusicSelection screen,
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
		// The cover is removed by the runnable when the 0.4 second shrink to 10% ends, and the
		// popup itself is removed after that.
		this.actor.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.4f),
				Actions.run(new RemoveActorAfterScale(this)),
				Actions.removeActor()));
	}
}
