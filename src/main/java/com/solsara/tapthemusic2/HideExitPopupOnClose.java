/*
 * Cancel action of MainGame's shared exitDialog, which fades it to alpha 0 over 0.4 seconds and
 * then hides it.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HideExitPopupOnClose implements Runnable {

	private MainGame	game;

	HideExitPopupOnClose(final MainGame game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.exitDialog.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false)));
	}
}
