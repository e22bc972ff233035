package com.selrotra.ui;

/**
 * The platform's services to the game: ads, store, vibration, file browser, messages.
 */
public interface GameAssets {
	void onExit();
	void showLoseAd();
	void showWinAd();
	/**
	 * The duration goes to the platform as given.
	 */
	void vibrate(long duration);
	void showMoreGames();
	void rateApp();
	void openMusicBrowser();
	void onGameOver();
	void onLevelWin();
	void onFirstLoadingFinished();
	void showToast(String text);
	void onScreenChanged(String screenName);
	void onUserRated(int numberOfStars);
	void showCoinOfferVideo();
}
