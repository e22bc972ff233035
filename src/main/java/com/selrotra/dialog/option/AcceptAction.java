/*
 * Runs after the accept bounce: marks the dialog confirmed and finished, then calls its listener's
 * dismiss.
 */
package com.selrotra.dialog.option;

final class AcceptAction implements Runnable {

	private AcceptClickListener owner;

	AcceptAction(AcceptClickListener acceptClickListener) {

		this.owner = acceptClickListener;
	}

	@Override
	public final void run() {
		owner.dialog.confirmed = true;
		owner.dialog.finished = true;
		owner.dialog.listener.dismiss();
	}
}
