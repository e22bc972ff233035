/*
 * Image of a shared light-star sprite, loaded once from the resource registry when the class
 * loads, that spins about its centre by 5 × direction degrees per second; the sign of direction
 * sets the turning sense.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.resources.ResourceRegistry;

public final class RotatingStar extends Image {
    private static Sprite lightStarSprite = ResourceRegistry.getInstance().findResource("GamePackage").get("lightStar");
    private float speed = 5.0f;
    private int direction;

    public RotatingStar(int direction) {
        super(lightStarSprite);
        this.direction = direction;
        setOrigin(lightStarSprite.getWidth() / 2f, lightStarSprite.getHeight() / 2f);
    }

    @Override
    public final void act(float dt) {
        rotateBy(speed * dt * direction);
        super.act(dt);
    }
}
