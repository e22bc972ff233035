/*
 * Row of five stars whose rating is set by star clicks, filling every star up to the clicked one
 * and then notifying a listener.
 */
package com.selrotra.popup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class StarRating extends Group {

	private int starCount = 5;
	private Star[] stars;
	private Runnable ratingListener;
	private int rating;

	public StarRating(TextureAtlas atlas) {
		TextureRegionDrawable emptyStarDrawable = new TextureRegionDrawable(
				atlas.findRegion("emptyStar"));
		TextureRegionDrawable filledStarDrawable = new TextureRegionDrawable(
				atlas.findRegion("filledStar"));
		setHeight(filledStarDrawable.getRegion().getRegionHeight());
		// The width is five star widths plus 10 spare pixels, so 40-pixel stars give 210.
		setWidth(filledStarDrawable.getRegion().getRegionWidth() * starCount + 10);
		float x = getX();
		stars = new Star[starCount];
		for (int i = 0; i < starCount; i++) {
			stars[i] = new Star(i, emptyStarDrawable, filledStarDrawable);
			stars[i].setPosition(x, getY());
			stars[i].setRatingBar(this);
			x += stars[i].getWidth();
			addActor(stars[i]);
		}
	}

	public final int getRating() {
		return rating;
	}

	/**
	 * Takes a zero-based index: 2 fills stars 0 to 2, empties 3 and 4 and stores a rating of 3.
	 * The listener runs on every call, even when the rating is unchanged, and indexes above 4
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public final void setRating(int rating) {
		int i;
		for (i = 0; i <= rating; i++) {
			stars[i].fill();
		}
		this.rating = rating + 1;
		for (; i < starCount; i++) {
			stars[i].empty();
		}
		if (ratingListener != null) {
			ratingListener.run();
		}
	}

	public final void setRatingListener(Runnable ratingListener) {
		this.ratingListener = ratingListener;
	}
}
