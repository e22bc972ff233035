/*
 * Forwards a click on a star to its rating bar as that star's zero-based index.
 */
package com.selrotra.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StarClickListener extends ClickListener {
	private Star star;

	StarClickListener(Star star) {
		this.star = star;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		star.ratingBar.setRating(star.index);
		super.clicked(event, x, y);
	}
}
