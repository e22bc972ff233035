package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.selrotra.BaseScreen;
import com.selrotra.o.a.MusicAssetLoader.MusicLoaderParameters;
import com.selrotra.resources.ResourceRegistry;

/**
 * Loads the music in a separate thread
 */
final class MusicLoaderThread extends Thread {

	/** The screen. */
	private LocalMusicSelection screen;

	/** The song path. */
	private final String songPath;

	/** The start at offset. */
	private final boolean startAtOffset;

	/**
	 * Instantiates a new music loader thread.
	 *
	 * @param screen
	 *            the music selection screen
	 * @param threadName
	 *            the thread name
	 * @param path
	 *            the String song path
	 * @param offset
	 *            the boolean offset
	 */
	MusicLoaderThread(final LocalMusicSelection screen, final String threadName,
			final String path, final boolean offset) {
		super(threadName);
		this.screen = screen;
		this.songPath = path;
		this.startAtOffset = offset;
	}

	@Override
	public final void run() {

		// Load the preview music
		final AssetManager manager = ResourceRegistry.getInstance()
				.getAssetManager();

		// The requested track is already the loaded preview, so it is replayed without being
		// loaded again.
		if (this.screen.previewPath.equals(songPath)) {

			BaseScreen.playMusic(this.screen.previewMusic, 0.65f, false);
			this.screen.previewPlaying = true;
			return;

		}

		if (manager.isLoaded(this.screen.previewPath)) {

			// Release previous preview song from memory
			manager.unload(this.screen.previewPath);
			// Falls back to the silent track so the field is never left on unloaded music and the
			// lock below always has an object.
			this.screen.previewMusic = this.screen.silentMusic;
		}

		// The lock is held on the object that was current on entry, and the field is reassigned
		// inside the block.
		synchronized (this.screen.previewMusic) {

			// Check if we should start at an offset
			if (startAtOffset) {
				// Load the music with the default parameters
				manager.load(this.songPath, Music.class);
			} else {
				// Load the music with custom loader parameters
				manager.load(this.songPath, Music.class,
						new MusicLoaderParameters(true));
			}

			// Busy-waits on this thread until the asset manager has finished every queued load.
			while (!manager.update()) {
				// Wait for update
			}

			// Get the preview music
			this.screen.previewMusic = manager.get(this.songPath, Music.class);
			this.screen.previewPath = this.songPath;
		}

		// If the preview must start at an offset
		if (startAtOffset) {
			// Skip the first seconds of the song
			this.screen.previewMusic
					.setPosition(this.screen.previewMusic.getPosition()
							+ 4.0f);
		}

		// Volume 0.65, without looping.
		BaseScreen.playMusic(this.screen.previewMusic, 0.65f, false);
		this.screen.previewPlaying = true;
	}
}
