/*
 * Resource group for the game screen, which MainGame.create maps to ScreenType.GAME under the key
 * "GamePackagePlan".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class GamePackagePlan extends ResourceGroup {

	GamePackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "GamePackagePlan";
	}
}
