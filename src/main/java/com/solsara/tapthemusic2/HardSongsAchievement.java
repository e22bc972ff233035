/*
 * Runnable that only logs, under the Achievement tag, that all Hard songs are completed.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;

final class HardSongsAchievement implements Runnable {

	@Override
	public final void run() {
		Gdx.app.log( "Achievement", "All Hard songs completed." );
	}
}
