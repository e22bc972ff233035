/*
 * Hosts the game inside an ad activity. createBannerView builds and configures a MainGame, swaps
 * it in for the placeholder and returns its view. Lifecycle calls and back presses go to the game,
 * while rewards, picked song files and ad messages are posted with Gdx.app.postRunnable to run on
 * the game's thread. onLoadFinished prepares three ads and keeps the provider of the first, which
 * then decides whether onSourceReady or onAdResult shows it.
 */
package com.solsara.tapthemusic2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrotra.BaseGame;
import com.selrotra.events.SongSelectedEvent;
import com.selrotra.game.EmptyGame;
import com.selrotra.game.GameBase;
import com.selrotra.platform.android.AndroidFileProvider;
import com.selrotra.n.a.AchievementsHandler;
import com.telredex.ads.AdActivity;
import com.t.m.types.AdEvent;
import com.t.m.types.AdProvider;
import com.t.m.r.RewardManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GameActivity extends AdActivity {
	
	/**
	 * Placeholder so the lifecycle and back methods have a game to call until createBannerView
	 * replaces it.
	 */
	GameBase game = new EmptyGame();
	
	private String resultPath;
	/**
	 * Provider chosen for the afterFirstLoading ad; null until a successful load, and its value
	 * picks which callback shows that ad.
	 */
	private AdProvider currentAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The granted coins are added on the game's thread.
		RewardManager.grantReward(this, false, new RewardManager.RewardCallback(){
			@Override
			public void onRewardGranted(final int amount) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// Reading and writing the coins in one runnable on the game thread keeps
						// the addition from interleaving with game code running there.
						ProgressManager.setCoins(ProgressManager.getCoins() + amount);
					}
				});
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		game.resume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		game.pause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while loading or playing a song
		if (((BaseGame)game).screen.toString().equals("LOADING") || ((BaseGame)game).screen.toString().equals("GAME")) {
		} else {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					game.onBack();
				}
			});
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	/** Posts the file returned by the started activity as a selected song. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK) {
			resultPath = data.getStringExtra("RESULT_PATH");
			if(resultPath!=null){
				File f = new File(resultPath);
				// The name is the file name cut to at most 64 characters: a 70-character name
				// keeps its first 64, a 12-character name stays whole.
				String name = f.getName().substring(0, (f.getName().length()<64?f.getName().length():64));
				// The song list is the game's: the event is handed to the game's thread.
				final SongSelectedEvent event = new SongSelectedEvent(name, resultPath, 0f);
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						GameBase.dispatch(event);
					}
				});
			}
		}
	}

	/**
	 * Logs a SHA digest, Base64-encoded with flag 0, of each signing signature and returns the
	 * last one computed, or null if none was.
	 */
	private static String getKeyHash(final Activity context) {
		String s = null;
	    try {
	        String packageName = context.getApplicationContext().getPackageName();
	        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
	                packageName,
	                PackageManager.GET_SIGNATURES);
	        Log.e("Package Name=", context.getApplicationContext().getPackageName());
	        for (Signature signature : packageInfo.signatures) {
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            s = new String(Base64.encode(md.digest(), 0));
	            Log.e("Key Hash=", s);
	        }
	        return s;
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e("Name not found", e.toString());
	    } catch (NoSuchAlgorithmException e) {
	        Log.e("No such an algorithm", e.toString());
	    } catch (Exception e) {
	        Log.e("Exception", e.toString());
	    }
	    // Reached after any caught exception, returning whatever hash was computed before the
	    // failure, or null.
	    return s;
	}

	@Override
	protected void onPointsSpent() {
		
	}

	@Override
	public View createBannerView() {
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useImmersiveMode  = false;
        MainGame g = new MainGame("tapthemusic2", new AndroidGameServices(this), "en",480,800,0.8f);
        g.setMusicFolderProvider(new AndroidFileProvider());
        g.setEventTracker(new AnalyticsLogger());
        MainGame.enableFlag(true);
        g.setAchievementsHandler(new AchievementsHandler(new AchievementListener(this)));
        g.setMetadataReader(new AndroidMusicMetadata());
        // The field is set before initializeForView, so the view, lifecycle calls and back
        // handling all use this same MainGame.
        game = g;        
		View gameView = initializeForView(game, cfg);		
		getKeyHash(this);
		
		return gameView;
	}
	
	@Override
	public void onLoadFinished(boolean success) {
		if(success) {
			// Only the afterFirstLoading provider is kept; moreGames and onExit are prepared but
			// not tracked, and nothing is prepared when loading failed.
			currentAd = prepareAd(AdEvent.afterFirstLoading);
			prepareAd(AdEvent.moreGames);
			prepareAd(AdEvent.onExit);
		}
	}
	
	@Override
	public void onSourceReady(AdProvider source) {
		// For a Unity video the ad is shown once the Unity source reports ready; a Heyzap video
		// waits for onAdResult instead.
		if(currentAd!=null
				&& currentAd.equals(AdProvider.unity_video) && source.equals(AdProvider.unity_video)) {
			showAdByEvent(AdEvent.afterFirstLoading);
		}
	}
	@Override
	public void onAdResult(String adTag, boolean success) {
		// Shows the ad only after a successful result tagged afterFirstLoading while the chosen
		// provider is the Heyzap video.
		if(currentAd!=null && currentAd.equals(AdProvider.heyzap_video) && adTag.equals("afterFirstLoading") && success) {
			showAdByEvent(AdEvent.afterFirstLoading);
		}
	}
	
	@Override
	public void onAdEvent(String event, final boolean success) {
		if(event!=null) {
			// The message goes on the game's stage, so it is shown on the game's thread.
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					// A failed event shows the earned-coins message and a successful one the video
					// message; the cast needs the MainGame from createBannerView.
					if(!success) {
						((MainGame)game).showEarnedCoinsMessage();
					} else {
						((MainGame)game).showVideoMessage();
					}
				}
			});
		}
	}

}
