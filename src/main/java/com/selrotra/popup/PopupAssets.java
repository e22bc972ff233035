/*
 * Holds, for the whole process, the popup atlas and three fonts, all kept in an AssetManager
 * supplied from outside. The expected order is getInstance, setAssetManager and loadAssets, then
 * letting that manager finish loading before any getter or popup constructor runs, since
 * AssetManager.get throws for assets not yet loaded. release unloads the four assets and drops the
 * instance, so the next getInstance starts with no manager.
 */
package com.selrotra.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class PopupAssets {
	private static PopupAssets instance = null;
	private AssetManager assetManager = null;

	private PopupAssets() {
	}

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public static synchronized PopupAssets getInstance() {
		if (instance == null) {
			instance = new PopupAssets();
		}
		return instance;
	}

	private synchronized void unloadAssets() {
		// Only the atlas is checked, standing for all four assets that loadAssets queues together.
		if (assetManager != null && assetManager.isLoaded("popupRate/atlasPopupRate.atlas")) {
			Gdx.app.debug("debug", "unloading popupgeneric");
			assetManager.unload("popupRate/atlasPopupRate.atlas");
			assetManager.unload("popupRate/popupRateButton.fnt");
			assetManager.unload("popupRate/popupRateTitle.fnt");
			assetManager.unload("popupRate/popupComment.fnt");
		}
		// Cleared even when nothing was unloaded, so getters fail until a new manager is set.
		assetManager = null;
	}

	public final void setAssetManager(AssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public final void loadAssets() {
		// Linear min and mag filtering keeps all three fonts smooth when scaled.
		final BitmapFontLoader.BitmapFontParameter fontClean = new BitmapFontLoader.BitmapFontParameter();
		fontClean.magFilter = Texture.TextureFilter.Linear;
		fontClean.minFilter = Texture.TextureFilter.Linear;
		assetManager.load("popupRate/atlasPopupRate.atlas",
				TextureAtlas.class);
		assetManager.load("popupRate/popupRateButton.fnt",
				BitmapFont.class, fontClean);
		assetManager.load("popupRate/popupRateTitle.fnt",
				BitmapFont.class, fontClean);
		assetManager.load("popupRate/popupComment.fnt",
				BitmapFont.class, fontClean);
		Gdx.app.debug("PopUpGeneric",
				"Dont forget to call unload method before quit!");
	}

	public final TextureAtlas getAtlas() {
		return assetManager.get(
				"popupRate/atlasPopupRate.atlas", TextureAtlas.class);
	}

	public final BitmapFont getButtonFont() {
		return assetManager.get(
				"popupRate/popupRateButton.fnt",
				BitmapFont.class);
	}

	public final BitmapFont getTitleFont() {
		return assetManager.get(
				"popupRate/popupRateTitle.fnt", BitmapFont.class);
	}

	public final BitmapFont getCommentFont() {
		return assetManager.get(
				"popupRate/popupComment.fnt", BitmapFont.class);
	}

	public final void release() {
		unloadAssets();
		instance = null;
	}
}
