/*
 * Resource group for the game over screen; MainGame.create maps ScreenType.GAMEOVER to it under
 * the key "GameOverPackage".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class GameOverPackagePlan extends ResourceGroup {

	GameOverPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "GameOverPackage";
	}
}
