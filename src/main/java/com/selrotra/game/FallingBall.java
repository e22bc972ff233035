/*
 * Pooled falling image; its public velocity is not set here, and act moves it by velocity*dt each
 * frame, fades it below y 172 at one alpha unit per second, and below y 90 removes it and returns
 * it to the board pool for its color, or the orange pool when orangeMode is set.
 */
package com.selrotra.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.model.BallType;
import com.selrotra.screens.GameplayScreen;

public class FallingBall extends Image implements Pool.Poolable {
    public boolean orangeMode;
    public Vector2 velocity = new Vector2();
    private BallType color = BallType.RED;
    private GameplayScreen game;

    public FallingBall(GameplayScreen game, BallType color, Sprite ball) {
        super(ball);
        this.game = game;
        this.color = color;
        getColor().a = 0.0f;
        setOriginX(getWidth() / 2f);
        setScaleX(0.05f);
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        setX(getX() + velocity.x * dt);
        setY(getY() + velocity.y * dt);

        if (getY() < 172) {
            getColor().a -= dt;
            if (getColor().a < 0) {
                getColor().a = 0;
            }
        }

        if (getY() < 90) {
            remove();
            if (orangeMode) {
                this.game.gameBoard.lineOrangePool.free(this);
            } else {
                switch (this.color) {
                    case RED:
                        this.game.gameBoard.lineRedPool.free(this);
                        break;
                    case GREEN:
                        this.game.gameBoard.lineGreenPool.free(this);
                        break;
                    case BLUE:
                        this.game.gameBoard.lineBluePool.free(this);
                        break;
                    // Colors other than red, green and blue are removed but returned to no pool.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Restores the constructed look: white, transparent, squeezed to 5% width about its horizontal
     * centre, no actions, orangeMode off.
     */
    @Override
    public void reset() {
        setColor(1, 1, 1, 1);
        getColor().a = 0;
        setScaleX(0.05f);
        setOriginX(getWidth() / 2f);
        getActions().clear();
        orangeMode = false;
    }
}
