/*
 * Builds the achievement registry handed to the game. Each of five achievement events is
 * registered under its enum constant's name, with a callback that writes one log line on the
 * activity's UI thread. The callbacks only log and change no state.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;
import com.selrotra.n.a.AchievementRegistry;
import com.selrotra.n.a.AchievementServiceProvider;

public final class AchievementListener implements AchievementServiceProvider{

	private final GameActivity activity;

	public AchievementListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public AchievementRegistry getRegistry() {
		// A new registry is built on every call, so each caller gets its own set of callbacks.
		AchievementRegistry present = new AchievementRegistry();	
		
		// The key is the enum constant's name() string, so renaming a constant changes the
		// registered key.
		present.register(AchievementEvent.onEasySongsCompleted.name(), new Runnable() {			
			@Override
			public void run() {
				// runOnUiThread runs the body at once when called on the UI thread and otherwise
				// queues it there.
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						Gdx.app.log("Achievement", "All Easy songs completed.");
					}
				});
			}
		});
		
		present.register(AchievementEvent.onNormalSongsCompleted.name(), new Runnable() {			
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						Gdx.app.log("Achievement", "All Normal songs completed.");
					}
				});
			}
		});
		
		present.register(AchievementEvent.onHardSongsCompleted.name(), new Runnable() {			
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						Gdx.app.log("Achievement", "All Hard songs completed.");
					}
				});
			}
		});
		
		present.register(AchievementEvent.onAllSongsWithThreeStarsCompleted.name(), new Runnable() {			
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						Gdx.app.log("Achievement", "All Songs completed with Three Stars.");
					}
				});
			}
		});
		
		present.register(AchievementEvent.onAllSongsWithAllNotesCompleted.name(), new Runnable() {			
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						Gdx.app.log("Achievement", "All Songs completed with 100%.");
					}
				});
			}
		});
		
		return present;
	}

}
