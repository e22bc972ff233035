/*
 * Runnable that only logs, under the Achievement tag, that all songs were completed at 100%.
 */
package com.solsara.tapthemusic2;

import com.badlogic.gdx.Gdx;

final class AllNotesAchievement implements Runnable {

	@Override
	public final void run() {
		Gdx.app.log( "Achievement", "All Songs completed with 100%." );
	}
}
