/*
 * Runnable whose run does nothing; popups use it as their default action.
 */
package com.selrotra.popup;

final class EmptyRunnable implements Runnable {
	@Override
	public final void run() {
	}
}
