/*
 * Draws its bar's cropped region at this actor's position and at the region's own size, ignoring
 * this actor's color, scale and rotation.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class ProgressBarRenderer extends Actor {
	
	private ProgressBar bar;
	ProgressBarRenderer(final ProgressBar bar) {
		this.bar = bar;
	}
	
	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(bar.region, this.getX(), this.getY());
	}
}
