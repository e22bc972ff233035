package com.solsara.tapthemusic2.game.screens;

/**
 * The Class to remove Detail actor.
 */
final class RemoveDetailActor implements Runnable {

	/** The detail task. */
	private ScaleOutThenRemoveDetail detailTask;

	/**
	 * Instantiates a new removes the detail actor.
	 *
	 * @param detailTask
	 *            the detail task
	 */
	RemoveDetailActor(final ScaleOutThenRemoveDetail detailTask) {
		this.detailTask = detailTask;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Unlike the plain removal, the layout is not rebuilt here.
		detailTask.screen.coverImage.remove();
	}
}
