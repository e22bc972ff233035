/*
 * A GameBase whose lifecycle callbacks all do nothing and which returns false from both isInGame
 * and showButtons.
 */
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
	public final void showMenu() {

	}

	@Override
	public final boolean isInGame() {
		return false;
	}

	@Override
	public final boolean showButtons() {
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
	public final void resize(int width, int height) {

	}

}
