/*
 * Runnable that, when run, calls remove on the self field of the SidePopup it was constructed
 * with.
 */
package com.selrotra.game.actions;

final class ActorRemover implements Runnable {
    private SidePopup popup;

    ActorRemover(SidePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        this.popup.self.remove();
    }
}
