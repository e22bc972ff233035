/*
 * Fades the main menu's exit dialog out over 0.4 s and hides it, and only after that hides the dim
 * overlay behind it.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class HideExitDialogRunnable implements Runnable {
	final MainMenuScreen menu;

	HideExitDialogRunnable(MainMenuScreen screen) {
		this.menu = screen;
	}

	@Override
	public final void run() {
		menu.exitDialog.addAction(Actions.sequence(
				Actions.fadeOut(0.4f),
				Actions.visible(false),
				Actions.run(new HideDimOverlayRunnable(this))));
	}
}
