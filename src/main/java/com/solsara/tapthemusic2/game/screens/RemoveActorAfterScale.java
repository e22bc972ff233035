package com.solsara.tapthemusic2.game.screens;

/**
 * Class to remove actor
 */
final class RemoveActorAfterScale implements Runnable {

	/** The shrink task. */
	private ScaleOutThenRemove shrinkTask;

	/**
	 * Instantiates a new remove actor after scale.
	 *
	 * @param shrinkTask
	 *            the shrink task
	 */
	RemoveActorAfterScale(final ScaleOutThenRemove shrinkTask) {
		this.shrinkTask = shrinkTask;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		shrinkTask.screen.coverImage.remove();
		// The cover goes, then the search the popup offered starts.
		shrinkTask.screen.searchSongs();
	}
}
