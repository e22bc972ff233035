package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Listens for transition click.
 */
final class TransitionClickListener extends ClickListener {

	/** The screen. */
	LocalMusicSelection screen;

	/**
	 * Instantiates a new transition click listener.
	 *
	 * @param screen
	 *            the music selection screen
	 */
	TransitionClickListener(final LocalMusicSelection screen) {
		this.screen = screen;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.badlogic.gdx.scenes.scene2d.utils.ClickListener#clicked(com.
	 * badlogic.gdx.scenes.scene2d.InputEvent, float, float)
	 */
	@Override
	public final void clicked(final InputEvent event, final float x,
			final float y) {

		// Nothing starts unless a song is selected, because the load step reads the selected
		// item's song.
		if (screen.selected != null) {
			// If the action is finished
			if (this.screen.playButton.getActions().size <= 0) {
				// Runs only when the play button has no pending actions, so repeated taps during a
				// fade or bounce do not queue a second load.
				EffectCache.bounceActor(0.8f, 0.7f, PopupGenericResources
						.getInstance().getSound(),
						this.screen.playButton,
						new LoadSongRunnable(this));
			}
		}
	}

}
