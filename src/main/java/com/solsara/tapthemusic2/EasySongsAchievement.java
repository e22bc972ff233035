/*
 * Runnable that only logs, under the Achievement tag, that all Easy songs are completed.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;

final class EasySongsAchievement implements Runnable {

		@Override
		public final void run() {
			Gdx.app.log( "Achievement", "All Easy songs completed." );
		}
	}
