/*
 * Runs after the cancel bounce: marks the dialog finished but not confirmed, then calls its
 * listener's dismiss.
 */
package com.selrotra.dialog.option;

final class CancelAction implements Runnable {
	private CancelClickListener owner;

	CancelAction(CancelClickListener cancelClickListener) {
		this.owner = cancelClickListener;
	}

	@Override
	public final void run() {
		owner.dialog.confirmed = false;
		owner.dialog.finished = true;
		owner.dialog.listener.dismiss();
	}
}
