package com.selrotra;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * A WidgetGroup that arranges all children vertically. This vertically sizes and positions
 * children based only on their pref height and centers each child horizontally. Generally a vertical group
 * will only be the size of its pref height and the width of the widest pref width child.
 * 
 */
public class VerticalGroup extends WidgetGroup {
	private float spacing;

	private float contentWidth;
	private float contentHeight;

	private boolean layoutDirty = true;

	private boolean roundPixels = true;

	public VerticalGroup() {
		setTouchable(Touchable.childrenOnly);
	}

	/**
	 * Caches preferred size. Spacing is added n-1 times, e.g. three 50px children with spacing -40
	 * give 150-80=70.
	 */
	private void computeSize() {
		layoutDirty = false;

		SnapshotArray<Actor> children = getChildren();
		int n = children.size;

		contentWidth = 0;
		// With no children this starts at -spacing, so an empty group's preferred height is
		// nonzero whenever spacing is set.
		contentHeight = spacing * (n - 1);
		for (int i = 0; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof Layout) {
				Layout layoutChild = (Layout) child;
				contentWidth = Math.max(contentWidth, layoutChild.getPrefWidth());
				contentHeight += layoutChild.getPrefHeight();
			} else {
				contentWidth = Math.max(contentWidth, child.getWidth());
				contentHeight += child.getHeight();
			}
		}

		contentWidth += 0;

		if (roundPixels) {
			contentWidth = Math.round(contentWidth);
			contentHeight = Math.round(contentHeight);
		}
	}

	/**
	 * Sets the spacing between elements to -40 pixels, so children overlap, and returns this VerticalGroup, for chaining.
	 */
	public VerticalGroup withCompactSpacing() {
		this.spacing = -40.0f;
		return this;
	}

	@Override
	public float getPrefHeight() {
		if (layoutDirty)
			computeSize();
		return contentHeight;
	}

	@Override
	public float getPrefWidth() {
		if (layoutDirty)
			computeSize();
		return contentWidth;
	}

	@Override
	public void invalidate() {
		super.invalidate();
		// Marks the cached size stale so the next preferred size query recomputes it.
		layoutDirty = true;
	}

	@Override
	public void layout() {
		float spacing = this.spacing;
		boolean round = roundPixels;

		float width = getWidth(), height = getHeight();

		// Starts above the top by spacing, because every step subtracts spacing along with the
		// child's height; the first child's top then lands exactly at the group's height.
		float y = height + spacing;

		SnapshotArray<Actor> children = getChildren();
		int n = children.size;
		for(int i = 0; i<n; i++) {
			Actor child = children.get(i);
			float childWidth;
			float childHeight;
			if (child instanceof Layout) {
				Layout layout = (Layout) child;
				// Width is capped by the group's width, but never drops below the child's own
				// minimum width.
				childWidth = Math.max(Math.min(layout.getPrefWidth(), width), layout.getMinWidth());

				float maxWidth = layout.getMaxWidth();
				// A maximum of zero or less means the child has no maximum width.
				if (maxWidth > 0 && childWidth > maxWidth)
					childWidth = maxWidth;

				childHeight = layout.getPrefHeight();
			} else {
				childWidth = child.getWidth();
				childHeight = child.getHeight();
			}

			// center the child horizontally
			float x = (width - childWidth) / 2;

			// Children go from top to bottom in child order; negative spacing makes them overlap.
			y -= childHeight + spacing;

			if (round)
				child.setBounds(Math.round(x), Math.round(y), Math.round(childWidth), Math.round(childHeight));
			else
				child.setBounds(x, y, childWidth, childHeight);

		}
	}
}
