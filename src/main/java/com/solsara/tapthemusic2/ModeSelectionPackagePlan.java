/*
 * Resource group for the mode selection screen, which MainGame.create maps to
 * ScreenType.MODE_SELECTION under the key "ModeSelectionPackagePlan".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class ModeSelectionPackagePlan extends ResourceGroup {

	ModeSelectionPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "ModeSelectionPackagePlan";
	}
}
