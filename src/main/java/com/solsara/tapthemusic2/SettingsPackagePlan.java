/*
 * Resource group for the settings screen, which MainGame.create maps to ScreenType.SETTINGS under
 * the key "SettingsPackagePlan".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class SettingsPackagePlan extends ResourceGroup {

	SettingsPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "SettingsPackagePlan";
	}
}
