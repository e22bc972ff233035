/*
 * Wraps a ParticleEffect from an EffectCache as a scene2d actor: act advances the effect, draw
 * renders it and setPosition moves it. release hands the effect back to the cache under its name
 * and drops it, after which the next act or draw removes the actor from its parent.
 */
package com.selrotra.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrotra.EffectCache;

/**
 * Clase usada para mostrar un efecto de particulas en el UI (Como hijo de un actor)
 */

public final class ParticleActor extends Group {
	private EffectCache owner;
	private ParticleEffect effect;
	private String name;


	public ParticleActor(EffectCache owner, ParticleEffect effect, String name) {
		this.owner = owner;
		this.effect = effect;
		this.name = name;
	}
	
	
	public final ParticleEffect getEffect(){
		return effect;
	}
	

	@Override
	public final void act(float delta) {
		super.act(delta);

		if (effect == null) {
			remove();
		} else {
			effect.update(delta);
		}
	}

	/**
	 * Clearing the owner makes a second release do nothing.
	 */
	public final void release() {
		if(owner!=null){
			owner.freeEffect(effect,name);
			effect = null;
			owner = null;
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (effect == null) {
			remove();
		} else {
			effect.draw(batch);
		}
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);

		if (effect == null) {
			return;
		} else if (getParent() != null) {
			// Adds the parent's position to this actor's; a parent at (100, 50) and actor at (10,
			// 5) put the effect at (110, 55).
			effect.setPosition(getParent().getX() + getX(), getParent().getY() + getY());
		} else {
			effect.setPosition(getX(), getY());
		}
	}
}
