/*
 * Close callback for the mode selection carousel: it removes and disposes the screen's particle
 * actor, then stores the carousel's selected index under "PAGE_POSITION" in the current screen's
 * data, the same steps ModeSelectionScreen.goBack takes.
 */
package com.solsara.tapthemusic2.screens;

import com.selrotra.BaseGame;

import java.util.HashMap;

final class SavePagePositionAction implements Runnable {
    private ModeSelectionScreen screen;

    SavePagePositionAction(ModeSelectionScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.particles.remove();
        screen.particles.dispose();

        HashMap<String, Object> map = BaseGame.instance.getScreenData(BaseGame.instance.screen);
        map.put("PAGE_POSITION", screen.pager.getSelectedIndex());
    }
}
