/*
 * One star image of the rating bar that switches between empty and filled drawables; a click
 * reports its zero-based index to the StarRating set through setRatingBar.
 */
package com.selrotra.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class Star extends Image {

	int index;
	StarRating ratingBar;
	private Drawable filledDrawable;
	private Drawable emptyDrawable;

	public Star(int index, Drawable emptyImage, Drawable filledImage) {
		super(emptyImage);
		this.index = index;
		this.emptyDrawable = emptyImage;
		this.filledDrawable = filledImage;
		setWidth(emptyDrawable.getMinWidth());
		setHeight(emptyDrawable.getMinHeight());
		// ratingBar must be set before the first click, since the listener calls it directly.
		addListener(new StarClickListener(this));
	}

	public final void fill() {
		setDrawable(filledDrawable);
	}

	public final void setRatingBar(StarRating ratingBar) {
		this.ratingBar = ratingBar;
	}

	public final void empty() {
		setDrawable(emptyDrawable);
	}

}
