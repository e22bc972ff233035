/*
 * Runnable that only logs, under the Achievement tag, that all songs were completed with three
 * stars.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;

final class ThreeStarsAchievement implements Runnable {

	@Override
	public final void run() {
		Gdx.app.log( "Achievement", "All Songs completed with Three Stars." );
	}
}
