/*
 * Resource group for the classic song list screen; its key is "MusicSelectionPackagePlan", the
 * same string that MusicSelectionPackagePlan returns.
 */
package com.solsara.tapthemusic2;

import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceGroup;

final class ClassicMusicSelectionPackagePlan extends ResourceGroup {

	ClassicMusicSelectionPackagePlan(ManagedResource... resources) {
		super(resources);
	}

	@Override
	public final String getKey() {
		return "MusicSelectionPackagePlan";
	}
}
