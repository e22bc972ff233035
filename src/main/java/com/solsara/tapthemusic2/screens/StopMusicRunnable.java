package com.solsara.tapthemusic2.screens;

/**
 * Shows the more-games ad, reached through the listener's owner.
 */
final class StopMusicRunnable implements Runnable {
		
		private PopupClickListener holder;
		
		StopMusicRunnable(PopupClickListener holder) {
			this.holder = holder;
		}
		
		@Override
		public final void run() {
			holder.owner.game.gameAssets.showMoreGames();
		}
}
