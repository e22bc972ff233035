/*
 * Runs the TitleBar's secondAction directly on a click, with no bounce or sound.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SecondActionClickListener extends ClickListener {
    private TitleBar panel;

    SecondActionClickListener(TitleBar titleBar) {
        this.panel = titleBar;
    }

    public final void clicked(InputEvent inputEvent, float x, float y) {
        panel.secondAction.run();
        super.clicked(inputEvent, x, y);
    }
}
