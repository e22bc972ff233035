package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.model.GameMode;
import com.selrotra.ui.GameAssets;
import com.solsara.tapthemusic2.PopupGenericResources;

/**
 * The Class LoadSongRunnable.
 */
final class LoadSongRunnable implements Runnable {

	/** The listener. */
	private TransitionClickListener listener;

	/** The screen. */
	private LocalMusicSelection screen;

	/**
	 * Instantiates a new load song runnable.
	 *
	 * @param listener
	 *            the click listener
	 */
	LoadSongRunnable(final TransitionClickListener listener) {
		this.listener = listener;
		this.screen = listener.screen;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		// This manager holds the menu and preview music, so both must be unloaded from it and not
		// from another registry.
		final AssetManager manager = PopupGenericResources.getInstance()
				.getAssetManager();

		// Stop the selectionMusic and release its memory from the
		// asset manager.
		if (this.listener.screen.selectionMusic != null
				&& this.listener.screen.selectionMusic.isPlaying()) {

			this.listener.screen.selectionMusic.stop();
			// The menu music is unloaded only when it was playing; music that is loaded but
			// stopped stays in memory.
			manager.unload(PopupGenericResources.menuMusicPath);
		}

		// Stop the preview music
		this.listener.screen.stopPreview();

		// If the preview music is playing
		if (this.listener.screen.previewMusic != null
				&& this.listener.screen.previewPlaying) {

			this.listener.screen.previewMusic.stop();
			this.listener.screen.previewPlaying = false;

			// The preview path may name a track that never finished loading, so it is checked
			// before the unload.
			if (manager.isLoaded(this.listener.screen.previewPath))
				manager.unload(this.listener.screen.previewPath);

		}

		// Needs a selected item; the click listener only builds this task after checking that one
		// exists.
		GameSettings.currentSong = screen.selected.getSong();

		// If the player is in the classic music selection
		if (this.listener.screen.classicMode) {

			// Classic songs skip the file check below and start the game straight away.
			BaseGame.instance.setGameMode(GameMode.CLASSIC);
			this.listener.screen.saveSpeedSetting();
			BaseGame.instance.init();
			return;
		}

		// Phone songs are read from an absolute path, so without external storage nothing can be
		// started.
		if (Gdx.files.isExternalStorageAvailable()) {
			final FileHandle file = Gdx.files.absolute(
					GameSettings.currentSong.path);

			if (file.exists()) {
				BaseGame.instance.setGameMode(GameMode.FROMPHONE);
				BaseGame.instance.trackEvent("from_my_phone");
				this.listener.screen.saveSpeedSetting();

				BaseGame.instance.init();
			} else {
				this.screen.show(BaseGame.instance.getLocalization()
						.getString("fileDontExist"), Align.center);
				this.screen.getSearchDialog().notifyListener();
				// Reselects the same song after the warning, so the screen keeps showing it.
				this.screen.onSongSelected(GameSettings.currentSong);
			}
		} else {
			// Show message and hide the search dialog
			this.screen.show(BaseGame.instance.getLocalization().
					getString("cantSearch"), Align.center);
			this.screen.getSearchDialog().notifyListener();
			final GameAssets gameAssets = BaseGame.instance.gameAssets;
		}
	}

}
