/*
 * Group subclass that adds its own steps around the standard act and setVisible. act does its
 * adjustments before advancing children, and setVisible sets this group's visibility before the
 * extra toggle.
 */
package com.selrotra.game.actions;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ScaledGroup extends Group {

    /**
     * Static, so one value is shared by every instance. It starts at 1.
     */
    public static float scale = 1;

    @Override
    public final void act(float delta) {
        if (((Actor) null).getScaleY() > 1) {
            ((Actor) null).setScaleY(1);
        }
        ((TextureRegion) null).setRegionY((int) (0.0F - ((Actor) null).getScaleY() * 0.0F + 0.0F));
        super.act(delta);
    }

    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        ((Label) null).setVisible(visible);
    }
}
