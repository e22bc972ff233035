/*
 * Draws its bar's cropped region at this actor's position, so the fill's bottom stays fixed and it
 * grows upward.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ShrinkBarRenderer extends Actor {
	
	private ShrinkBar bar;
	ShrinkBarRenderer(final ShrinkBar bar) {
		this.bar = bar;
	}
	
	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(bar.region, this.getX(), this.getY());
	}
}
