package com.selrotra.game;

/**
 * Game that does nothing.
 *
 */
public final class EmptyGame extends GameBase{


	@Override
	public final void create() {
	}

	@Override
	public final void onUpdate() {

	}

	@Override
	public final boolean isLoaded() {
		return false;
	}

	@Override
	public final boolean isFinished() {
		return false;
	}

	@Override
	public final void pause() {

	}

	@Override
	public final void render() {

	}

	@Override
	public final void resume() {

	}

	@Override
	public final void dispose() {

	}

	@Override
	public final void resize(int x, int y) {

	}

}
