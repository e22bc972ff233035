/*
 * Resource group for the level won screen, which MainGame.create maps to ScreenType.LEVELCOMPLETED
 * under the key "LevelWonPackagePlan".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class LevelWonPackagePlan extends ResourceGroup {

	LevelWonPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "LevelWonPackagePlan";
	}
}
