/*
 * Resource group for the local song list, which MainGame.create maps to
 * ScreenType.LOCAL_MUSIC_SELECTION under the key "MusicSelectionPackagePlan".
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class MusicSelectionPackagePlan extends ResourceGroup {

	MusicSelectionPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "MusicSelectionPackagePlan";
	}
}
