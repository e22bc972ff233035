/*
 * Runnable that only logs, under the Achievement tag, that all Normal songs are completed.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;

final class NormalSongsAchievement implements Runnable {

	@Override
	public final void run() {
		Gdx.app.log( "Achievement", "All Normal songs completed." );
	}
}
