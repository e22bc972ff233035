/*
 * Resource group for the main menu, which MainGame.create maps to ScreenType.MENU under the key
 * "MenuPackagePlan".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class MenuPackagePlan extends ResourceGroup {

	MenuPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "MenuPackagePlan";
	}
}
