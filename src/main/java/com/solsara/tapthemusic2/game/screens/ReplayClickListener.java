package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * Listens for replay button click.
 */
final class ReplayClickListener extends ClickListener {

	/** The dialog. */
	GameOverDialog dialog;

	/**
	 * Instantiates a new replay click listener.
	 *
	 * @param dialog
	 *            the game over screen
	 */
	ReplayClickListener(final GameOverDialog dialog) {
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.badlogic.gdx.scenes.scene2d.utils.ClickListener#clicked(com.
	 * badlogic.gdx.scenes.scene2d.InputEvent, float, float)
	 */
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {

		// The replay starts only after the bounce finishes, not at the moment of the tap.
		EffectCache.bounceActor(
				PopupGenericResources.getInstance().getButtonSound(),
				this.dialog.replayButton,
				new ReplaySongRunnable(this));

		super.clicked(event, x, y);

	}
}
