package com.selrotra;

import com.badlogic.gdx.assets.AssetManager;

/**
 * The game's asset holder: it queues and binds the assets of each phase (first load, menus, game).
 */
public interface AssetsHolder {
	/**
	 * The load calls queue files. The assign calls bind loaded files, so they come after loading.
	 */
	void loadAssets();
	void loadTrackListAssets();
	void unloadAssets();
	void loadGameAssets();
	void unloadGameAssets();
	void assignFonts();
	void assignMainMenuResources();
	void assignPopupSounds();
	void releaseResources();
	void dispose();
	AssetManager getAssetManager();
}
