/*
 * An actor that lays out up to six images in a two-column grid and takes its size from the first
 * image. It passes its moves, rotation and horizontal scale on to each image. Each image stores
 * absolute coordinates, so the overridden position setters shift images by the change in the
 * grid's own position rather than placing them directly.
 */
package com.selrotra;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class SpriteGrid extends Actor {
	public Array<Image> images;

	public SpriteGrid() {
		super();
		images = new Array<Image>();
		this.setPosition(0, 0);
	}

	public final void addSprite(Sprite sprite) {
		Image image = new Image(sprite);
		this.images.add(image);
		// The nth image goes to column (n-1)%2, stepped by the first image's width, and to row
		// (n-1)/2. For example, the fourth image lands at (w, h) and the grid becomes 2w by 2h.
		// Placement starts from 0,0 rather than the grid's current position, so sprites are best
		// added before the grid is moved. A seventh or later image is stored and drawn but neither
		// placed nor counted in the size.
		switch(this.images.size) {
		case 1:
			image.setPosition(0, 0);
			this.setSize(this.images.get(0).getWidth(), this.images.get(0).getHeight());
			break;
		case 2:
			image.setPosition(this.images.get(0).getWidth(), 0);
			this.setSize(this.images.get(0).getWidth()*2, this.images.get(0).getHeight());
			break;
		case 3:
			image.setPosition(0, this.images.get(0).getHeight());
			this.setSize(this.images.get(0).getWidth()*2, this.images.get(0).getHeight()*2);
			break;
		case 4:
			image.setPosition(this.images.get(0).getWidth(), this.images.get(0).getHeight());
			this.setSize(this.images.get(0).getWidth()*2, this.images.get(0).getHeight()*2);
			break;
		case 5:
			// The third row starts above the first and fourth images' heights combined, while the
			// size assumes three rows of the first image's height.
			float hof5 = this.images.get(0).getHeight() + this.images.get(3).getHeight();
			image.setPosition(0, hof5);
			this.setSize(this.images.get(0).getWidth()*2, this.images.get(0).getHeight()*3);
			break;
		case 6:
			float wof6 = this.images.get(0).getWidth();
			float hof6 = this.images.get(0).getHeight() + this.images.get(3).getHeight();
			image.setPosition(wof6, hof6);
			this.setSize(this.images.get(0).getWidth()*2, this.images.get(0).getHeight()*3);
			break;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Images are drawn in insertion order, so later ones cover earlier ones where they
		// overlap.
		super.draw(batch, parentAlpha);
		for (Image image : images) {
			image.draw(batch, parentAlpha);
		}
	}

	/**
	 * Children move by the difference from the old position, so repeated calls with the same
	 * coordinates leave them in place.
	 */
	@Override
	public void setPosition(float x, float y) {
		// Deltas are taken before super updates the position. For example, moving from (10, 0) to
		// (30, 5) shifts each image by (20, 5).
		float dx = x - getX();
		float dy = y - getY();
		super.setPosition(x, y);
		for  (Image i : images) {
			i.setPosition(i.getX() + dx, i.getY() + dy);
		}
	}

	@Override
	public void setRotation(float degrees) {
		// Each image rotates about its own origin rather than the grid's, so the images turn in
		// place instead of as one block.
		super.setRotation(degrees);
		for  (Image i : images) {
			i.setRotation(degrees);
		}
	}

	@Override
	public void setScaleX(float scaleX) {
		// Only the horizontal scale is forwarded. Image positions stay where they are, so the gaps
		// between images do not scale.
		super.setScaleX(scaleX);
		for  (Image i : images) {
			i.setScaleX(scaleX);
		}
	}

	@Override
	public void setX(float x) {
		float dx = x - getX();
		super.setX(x);
		for  (Image i : images) {
			i.setX(i.getX() + dx);
		}
	}

	@Override
	public void setY(float y) {
		for  (Image i : images) {
			// getY still returns the old value here because super.setY runs after the loop.
			// Calling super.setY first would make every shift zero.
			i.setY(i.getY() + y - getY());
		}
		super.setY(y);
	}
}
