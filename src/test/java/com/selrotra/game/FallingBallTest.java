package com.selrotra.game;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrotra.model.BallType;

import org.junit.Test;

/** A falling ball acts: it moves by its velocity and fades near the bottom. */
public class FallingBallTest {

    @Test
    public void fallingBallMovesAndFadesNearTheBottom() {
        FallingBall ball = new FallingBall(null, BallType.RED, new Sprite());
        new Group().addActor(ball);
        ball.setY(190);
        ball.velocity.set(0, -40);
        ball.getColor().a = 1;
        // Half a second at -40 drops the ball 20, from 190 to 170.
        ball.act(0.5f);
        assertEquals(170, ball.getY(), 0.001f);
        // Alpha halves from 1 to 0.5 over the same step.
        assertEquals(0.5f, ball.getColor().a, 0.001f);
    }
}
