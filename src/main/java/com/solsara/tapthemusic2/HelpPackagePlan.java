/*
 * Resource group for the help screen, which MainGame.create maps to ScreenType.HELP under the key
 * "HelpPackagePlan".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class HelpPackagePlan extends ResourceGroup {

	HelpPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "HelpPackagePlan";
	}
}
