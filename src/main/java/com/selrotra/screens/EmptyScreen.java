package com.selrotra.screens;

/**
 * A screen that shows nothing and makes no Stage, so it can stand before the GL context exists.
 */
public final class EmptyScreen extends BaseScreen {
    /**
     * No Stage was made, so there is nothing to free.
     */
    @Override
    public void dispose() {
    }

    @Override
    public void render() {
    }

    @Override
    public void resize(int width, int height) {
    }
}
