/*
 * Reacts to change events from the speed panel by deriving a difficulty. Only when that difficulty
 * differs from the one the panel last stored does it push it to the game, the screen, the progress
 * code and the label. The stored panel field is what makes repeated events with the same
 * difficulty do nothing. Any other event type is left unhandled.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.model.Difficulty;
import com.solsara.tapthemusic2.ProgressManager;

/**
 * Listens and manages the difficulty changes.
 */
final class DifficultyChangeListener implements EventListener {

	/** The selector. */
	private LocalMusicSelection.SpeedPanel selector;

	/**
	 * Instantiates a new difficulty change listener.
	 *
	 * @param selector
	 *            the speed panel
	 */
	DifficultyChangeListener(final LocalMusicSelection.SpeedPanel selector) {
		this.selector = selector;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.badlogic.gdx.scenes.scene2d.EventListener#handle(com.badlogic.gdx
	 * .scenes.scene2d.Event)
	 */
	@Override
	public final boolean handle(final Event event) {

		if (event instanceof ChangeListener.ChangeEvent) {
			final float speed = this.selector.speedSlider.getValue();
			final Difficulty difficulty = this.selector.getDifficulty();

			// Comparing with the stored value means a slider move that leaves the difficulty
			// unchanged skips every update below, including passing the new speed to the game.
			if (this.selector.difficulty != difficulty) {
				this.selector.difficulty = difficulty;
				BaseGame.instance.setDifficulty(new com.selrotra.Difficulty(
						this.selector.difficulty, speed));
				this.selector.screen.applyDifficulty(
						this.selector.difficulty);
				ProgressManager.currentSongCode = this.selector.difficulty
						.toString();
				this.selector.difficultyLabel.setText("Difficulty: "
						+ GameSettings.capitalize(
								this.selector.difficulty.name().toLowerCase()));
			}

			return true;
		}
		return false;
	}
}
