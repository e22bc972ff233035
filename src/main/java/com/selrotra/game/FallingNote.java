/*
 * A pooled fret sprite that falls down the screen at a speed set by the difficulty and returns
 * itself to the gameplay screen's fret pool once it reaches the bottom line.
 */
package com.selrotra.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.BaseGame;
import com.selrotra.GameResources;
import com.selrotra.GameSettings;
import com.selrotra.SpriteGrid;
import com.selrotra.screens.GameplayScreen;

/**
 * Pooled falling and fading note
 *
 *
 */
public final class FallingNote extends SpriteGrid implements Pool.Poolable {

	private GameplayScreen owner;
	private float tempo;
	private Vector2 velocity;


	
	public FallingNote(GameplayScreen o){
		addSprite(GameResources.fret1Sprite);
		addSprite(GameResources.fret2Sprite);


		images.get(0).setOriginX(images.get(0).getWidth());
		
		owner = o;

		setX(GameSettings.screenWidth / 2 - getWidth() / 2);
		setOrigin(getWidth()/2f, getHeight()/2f);

        setScaleX(0.1f);
		getColor().a = 0;
		setTouchable(Touchable.disabled);
        tempo = BaseGame.instance.getDifficulty().getMultiplier();
		// Falls 563 units per second divided by the difficulty multiplier; a multiplier of 2 gives
		// 281.5 units per second.
		velocity = new Vector2(0f,-563f/tempo);
	}


	@Override
	public final void act(float delta) {
		super.act(delta);
        setY(getY() + velocity.y * delta);
        // Below y 130 it leaves the stage and goes back to the owner's pool, where reset restores
        // the scale and alpha the constructor set.
        if (getY() <= 130) {
            remove();
            owner.gameBoard.fretPool.free(this);
        }
    }

	@Override
	public final void reset() {
        setScaleX(0.1f);
		getColor().a = 0;
		getActions().clear();
	}
}
