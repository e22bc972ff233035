/*
 * Vertical bar that reveals its fill texture from the bottom as progress rises. As in ProgressBar,
 * the fraction is the Y scale of an invisible fill actor. act moves the region's top down by the
 * unfilled share of fullHeight, and ShrinkBarRenderer draws what remains at offset (5, 9).
 */
package com.selrotra.widgets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ShrinkBar extends Group {

	TextureRegion region;
	private Actor fill;
	private float fullHeight;
	private float offsetY;
	public ShrinkBar (final Sprite bg, final Sprite smartRegion) {
		this.fullHeight = smartRegion.getHeight();
		this.fill = new Actor();
		this.addActor(this.fill);
		final Image bgImg = new Image(bg);
		this.addActor(bgImg);
		this.setWidth(bgImg.getWidth());
		this.setHeight(bgImg.getHeight());
		this.region = new TextureRegion(smartRegion);
		this.offsetY = this.region.getRegionY();
		final Actor renderer = new ShrinkBarRenderer(this);
		renderer.setPosition(5, 9);
		this.addActor(renderer);
		this.fill.setScaleY(0);
	}
	
	/**
	 * With fullHeight 100 and a fill scale of 0.3 the region is 30 tall, so 70 remains.
	 */
	public final float getRemaining(){
		return fullHeight - this.region.getRegionHeight();
	}
	
	public final void setProgress(float progress, final float duration) {
		if (progress > 1f) progress = 1f;
		else if (progress < 0) progress = 0f;
		// Any running fill animation is cancelled so the new target takes over.
		this.fill.clearActions();
		this.fill.addAction(Actions.scaleTo(0, progress, duration));
	}

	@Override
	public final void act (final float dt) {
		float scale = 1f;
		final float scaleY = this.fill.getScaleY();
		if (scaleY >= 1f)
			setScaleY(1f);
		else
			scale = scaleY;
		this.region.setRegionY((int) (fullHeight - fullHeight * scale + this.offsetY));
		super.act(dt);
	}
	
	@Override
	public final void setVisible(final boolean visible){
		super.setVisible(visible);
	}
}
