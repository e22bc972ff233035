/*
 * Horizontal bar that draws a fill texture, cropped to a fraction of maxWidth, over a background
 * image. The fraction is kept in the Y scale of an invisible fill actor so that scale actions can
 * animate it. Each act crops the region width to maxWidth times that scale, and
 * ProgressBarRenderer draws the region at the ox, oy offset.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ProgressBar extends Group {

	TextureRegion region;
	private Actor fill;
	private boolean finished;
	private float progress;
	private float maxWidth;
	
	public static float defaultSpeed = .2f;
	
	public ProgressBar (final Sprite bg, final Sprite smartRegion, final float ox, final float oy) {
		this(bg, smartRegion, smartRegion.getWidth(), ox, oy);
	}
	public ProgressBar (final Sprite bg, final Sprite smartRegion, final float maxWidth, final float ox, final float oy) {
		this.maxWidth = maxWidth;
		this.fill = new Actor();
		this.addActor(this.fill);
		final Image bgImg = new Image(bg);
		this.addActor(bgImg);
		this.setHeight(bgImg.getHeight());
		this.setWidth(maxWidth);
		this.region = new TextureRegion(smartRegion);
		final Actor renderer = new ProgressBarRenderer(this);
		renderer.setPosition(ox, oy);
		this.addActor(renderer);
	}

	public final float getProgress(){
		return this.progress;
	}

	public final void setProgress(float progress, final float duration) {
		// Input is clamped to 0..1. Before markFinished the scale is set at once; after it, a
		// linear scaleTo animates it over duration.
		if (progress > 1f) progress = 1f;
		else if (progress < 0) progress = 0f;		
		this.progress = progress;
		if (finished)
		this.fill.addAction(Actions.scaleTo(0, progress, duration, Interpolation.linear));
		else	
			this.fill.setScaleY(progress);
	}

	public final void markFinished(){
		this.finished = true;
	}

	@Override
	public final void act (final float dt) {
		if (this.fill.getScaleY() > 1) this.fill.setScaleY(1);
		// The cast truncates, so maxWidth 200 at scale 0.33 keeps 66 pixels.
		this.region.setRegionWidth((int) (this.maxWidth * fill.getScaleY()));
		super.act(dt);
	}
	
	@Override
	public final void setVisible(final boolean visible){
		super.setVisible(visible);
	}
}
