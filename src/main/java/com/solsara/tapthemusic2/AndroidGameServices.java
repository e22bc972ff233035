/*
 * Bridges the shared game code to Android: the game calls these methods and they forward either to
 * the game activity, which also acts as the ad publisher, or to system services such as the
 * vibrator, the market app and toasts. The win, lose and first-loading hooks show an ad keyed by
 * an AdEvent and then bring up buttons or the menu. Screen changes switch banner ads off and on.
 */
package com.solsara.tapthemusic2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseGame;
import com.selrotra.ui.GameAssets;
import com.telredex.ads.AdActivity;
import com.t.m.types.AdEvent;
import com.unity3d.ads.android.UnityAds;

public final class AndroidGameServices implements GameAssets {
	
	private Toast toast = null;
	private final GameActivity activity;
	private final AdActivity publisher;
	
	/**
	 * The same activity serves as both activity and ad publisher, and the orientation is locked to
	 * sensor-driven portrait as soon as the services are created.
	 */
	public AndroidGameServices(GameActivity activity_){
		activity = activity_;
		publisher = activity_;
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}
	
	@Override
	public void onExit() {
		publisher.showAdByEvent(AdEvent.onExit);
	}

	@Override
	public void showLoseAd() {
		// Only prepares the ad for this event; the lose ad is shown through showAdByEvent in
		// onGameOver.
		publisher.prepareAd(AdEvent.lose);
	}

	@Override
	public void showWinAd() {
		publisher.prepareAd(AdEvent.win);
	}

	@Override
	public void vibrate(long duration) {
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(duration);
	}

	@Override
	public void showMoreGames() {
		BaseGame.instance.setFocused(true);
		publisher.showAdByEvent(AdEvent.moreGames);
	}

	@Override
	public void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
		Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Needed because the intent is started from the application context rather than from an
		// activity; if no app handles the market URI, a toast is shown instead.
		goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.getApplicationContext().startActivity(goMarket);
		} 
		catch (ActivityNotFoundException e) {
			this.showToast("Couldn't launch the market");
		}
	}

	@Override
	public void openMusicBrowser() {
		Intent intent = new Intent(activity.getBaseContext(), FileDialog.class);
		intent.putExtra("START_PATH", Environment.getExternalStorageDirectory().getPath());
		intent.putExtra("CAN_SELECT_DIR", true);
		intent.putExtra("FORMAT_FILTER", new String[] { "mp3", "ogg", "OGG", "MP3" });
		// Request code 1 identifies this file picker's result when it comes back to the activity.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onGameOver() {
		Gdx.app.log("DEBUG", "On game Over called");
		publisher.showAdByEvent(AdEvent.lose);
		activity.game.showButtons();
	}

	@Override
	public void onLevelWin() {
		Gdx.app.log("DEBUG", "On level win called");
		publisher.showAdByEvent(AdEvent.win);
		activity.game.showButtons();
	}

	@Override
	public void onFirstLoadingFinished() {
		publisher.showAdByEvent(AdEvent.afterFirstLoading);
		activity.game.showMenu();
	}

	@Override
	public void showToast(final String text) {
		
		// Toasts have to be built on the UI thread, and cancelling the previous one stops rapid
		// calls from queueing a backlog of messages.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (toast != null)
					toast.cancel();
		        toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
		        toast.show();
			}
		});
	}

	@Override
	public void onScreenChanged(String screenName) {
		String previousScreen = publisher.getExtra();
		publisher.setExtra(screenName);
		Log.d("Publisher SDK", "screenChanged(" + screenName + ")");
		// Banners are hidden on entering or leaving the Game screen and then requested again for
		// the new screen, with the flag true only for Game.
		if (screenName.equals("Game") || previousScreen.equals("Game"))
			publisher.hideBanners();
		if (screenName.equals("Game"))
			publisher.showAdWithTag(AdEvent.askForBanner, screenName, true);
		else
			publisher.showAdWithTag(AdEvent.askForBanner, screenName, false);
	}

	@Override
	public void onUserRated(int numberOfStars) {
		Gdx.app.log("User rating", "User rated app with " + numberOfStars + " stars.");
	}

	@Override
	public void showCoinOfferVideo() {
		Gdx.app.log("Coin offer ad", "Showing video ad for coin offer");
		if (UnityAds.canShow() && UnityAds.canShowAds()) { 
			UnityAds.setZone("rewardedVideoZone");
			UnityAds.show();
		}
	}

}
