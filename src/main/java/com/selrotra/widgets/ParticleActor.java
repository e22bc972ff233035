/*
 * Wraps a particle effect as a scene actor: act advances it by the frame delta, draw renders it,
 * and setPosition moves its emitters along with the actor. The owner frees the effect by calling
 * dispose.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ParticleActor extends Actor {

	private ParticleEffect effect;
	
	public ParticleActor(final ParticleEffect effect){
		this.effect = effect;
	}
	
	public final ParticleEffect getEffect(){
		return effect;
	}
	
	@Override
	public final void act(final float dt){
		effect.update(dt);
		super.act(dt);
	}
	
	public final void dispose() {
		effect.dispose();
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha){
		effect.draw(batch);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public final void setPosition(final float x, final float y){
		effect.setPosition(x, y);
		super.setPosition(x, y);
	}
}
