/*
 * After showing the coin offer video, credits ProgressManager.COIN_REWARD coins and refreshes the
 * score widget so it shows the new total. It then removes and hides the given popup and puts the
 * continue panel back into the overlay, making it visible before calling show().
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;
import com.selrotra.popup.ConfirmPopup;
import com.solsara.tapthemusic2.ProgressManager;

final class ReturnToPanelRunnable implements Runnable {

	private GameScreen screen;
	private final ConfirmPopup actor;
	
	ReturnToPanelRunnable(GameScreen screen, ConfirmPopup actor) {
		this.screen = screen;
		this.actor = actor;
	}
	
	@Override
	public final void run() {
		BaseGame.instance.gameAssets.showCoinOfferVideo();
		ProgressManager.setCoins(ProgressManager.getCoins() + ProgressManager.COIN_REWARD);
		screen.overlay.updateScoreWidget();
		actor.remove();
		actor.setVisible(false);
		screen.continuePanel.setVisible(true);
		screen.overlay.addActor(screen.continuePanel);
		screen.continuePanel.show();
	}

}
