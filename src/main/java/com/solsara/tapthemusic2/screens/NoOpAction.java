/*
 * Runnable whose run does nothing, so passing it where a Runnable is required has no effect when
 * it runs.
 */
package com.solsara.tapthemusic2.screens;

final class NoOpAction implements Runnable {
    @Override
    public final void run() {
    }
}
