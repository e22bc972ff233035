/*
 * Pooled trail dot whose scale follows its height: setPosition sets scale
 * 0.6*(screenHeight−y)/screenHeight, so with screenHeight 1920 a dot at y 960 gets 0.3 and one at
 * y 0 gets 0.6.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.GameSettings;
import com.selrotra.model.BallType;

public final class TrailParticle extends Image implements Pool.Poolable {
    public BallType colorType;

    public TrailParticle(Sprite dot) {
        super(dot);
        setScale(0.1f);
    }

    @Override
    public final void reset() {
        setScale(0.1f);
        setVisible(true);
    }

    @Override
    public final void setPosition(float x, float y) {
        // Any scale set before this call is replaced.
        setScale(0.6f / GameSettings.screenHeight * (GameSettings.screenHeight - y));
        super.setPosition(x, y);
    }
}
