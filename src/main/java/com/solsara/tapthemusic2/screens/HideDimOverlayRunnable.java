/*
 * Hides the main menu's dim overlay, which it reaches through the parent runnable's menu field.
 */
package com.solsara.tapthemusic2.screens;

final class HideDimOverlayRunnable implements Runnable {
	private HideExitDialogRunnable parent;

	HideDimOverlayRunnable(HideExitDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.menu.dimOverlay.setVisible(false);
	}
}
