/*
 * Empty runnable; running it has no effect.
 */
package com.solsara.tapthemusic2.screens;

final class NoOpRunnable implements Runnable {

	@Override
	public final void run() {}

}
