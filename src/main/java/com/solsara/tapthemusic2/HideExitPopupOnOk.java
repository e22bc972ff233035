/*
 * Confirm action of MainGame's exitDialog, which runs the same 0.4 second fade-out-then-hide
 * sequence as the cancel action.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HideExitPopupOnOk implements Runnable {

	private MainGame	game;

	HideExitPopupOnOk(final MainGame game) {
		this.game = game;
	}

	@Override
	public final void run() {
		game.exitDialog.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false)));
	}
}
