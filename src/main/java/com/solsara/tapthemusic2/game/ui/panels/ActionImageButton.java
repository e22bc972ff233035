/*
 * Image button that carries a Runnable and runs it through its own click listener.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ActionImageButton extends ImageButton {
    Runnable action;

    public ActionImageButton(Drawable drawable, Runnable runnable) {
        super(drawable);
        action = runnable;
        // The listener reads action from this button, so the action must be set before any click.
        addListener(new ActionButtonClickListener(this));
    }
}
