/*
 * On every touch release, derives the difficulty from the speed panel again and applies it to the
 * game, the progress code, the screen and the label. Unlike the change listener, it does not
 * compare against the previous value first.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.BaseGame;
import com.selrotra.Difficulty;
import com.selrotra.GameSettings;
import com.solsara.tapthemusic2.ProgressManager;

/**
 * The Class DifficultyTouchListener.
 */
final class DifficultyTouchListener extends ClickListener {

	/** The selector. */
	private LocalMusicSelection.SpeedPanel selector;

	/**
	 * Instantiates a new difficulty touch listener.
	 *
	 * @param selector
	 *            the speed panel
	 */
	DifficultyTouchListener(final LocalMusicSelection.SpeedPanel selector) {
		this.selector = selector;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.badlogic.gdx.scenes.scene2d.utils.ClickListener#touchUp(com.badlogic
	 * .gdx.scenes.scene2d.InputEvent, float, float, int, int)
	 */
	@Override
	public final void touchUp(final InputEvent event, final float x,
			final float y, final int pointer, final int button) {

		this.selector.difficulty = this.selector.getDifficulty();
		// The game's difficulty pairs the derived level with the slider's current speed value.
		BaseGame.instance.setDifficulty(new Difficulty(
				this.selector.difficulty, this.selector.speedSlider.getValue()));
		ProgressManager.currentSongCode = this.selector.difficulty.toString();

		this.selector.screen.applyDifficulty(
				this.selector.difficulty);
		this.selector.difficultyLabel.setText("Difficulty: " + GameSettings
				.capitalize(this.selector.difficulty.name().toLowerCase()));

		// Calling the parent last keeps ClickListener's own press and click tracking running after
		// the difficulty is applied.
		super.touchUp(event, x, y, pointer, button);
	}

}
