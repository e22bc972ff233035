/*
 * After panning, dragging or flinging ends, scrolls a one-row table so that an item is centred.
 * act sets snapping while any motion is active. On the first still frame it picks the first child
 * whose centre lies right of the scroll position and centres it, unless the scroll is at either
 * end.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

public final class SnapScrollPane extends ScrollPane {
	private boolean snapping = false;
	private Table content = new Table();
	
	public SnapScrollPane() {
		super(null);
		content.defaults().space(50);
		this.setWidget(content);
	}
	
	public final void setCellSpacing() {
		if (content != null) {
			content.defaults().space(263);
			for (Cell<?> cell : content.getCells())
				cell.space(263);
			content.invalidate();
		}
	}
	public final void addItem(final Actor actor) {
		content.add(actor).expandY().fillY();
	}
	
	@Override
	public final void act (final float delta) {
		super.act(delta);
		if (snapping && !isPanning() && !isDragging() && !isFlinging()) {
			snapping = false;
			final float w = getWidth(); // visible widget
			final float x = getScrollX();
			final float maxX = getMaxX();
			if (x >= maxX || x <= 0) return;
			
			final Array<Actor> actors = content.getChildren();
			if (actors.size <= 0) return;
			float childX = 0;
			float childWidth = 0;
			// find the first child whose center lies right of the scroll position
			for (Actor actor : actors) {
				childX = actor.getX();
				childWidth = actor.getWidth();
				if (x < childX + childWidth * .5)
					break;
			}
			// With the pane 400 wide and a 200-wide child at x 600, the scroll goes to 500, then
			// is clamped to 0..maxX.
			setScrollX(MathUtils.clamp(childX - (w - childWidth) / 2, 0, maxX));
		} else if (isPanning() || isDragging() || isFlinging())
			snapping = true;
	}
	
	@Override
	public final void setWidth(float width) {
		super.setWidth(width);
		// content is null while the superclass constructor runs, because field initializers run
		// after it.
		if (content != null) {
			for (Cell<?> cell : content.getCells())
				cell.width(width);
			content.invalidate();
		}
	}
}
