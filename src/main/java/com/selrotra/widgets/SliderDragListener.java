/*
 * Keeps the slider's dragging flag set from press until release; Slider2.act moves the knob while
 * it is set.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SliderDragListener extends ClickListener {
	
	private Slider2 slider;
	SliderDragListener(final Slider2 slider) {
		this.slider = slider;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		slider.dragging = true;
		// Returning true makes this listener receive the later drag and release events for this
		// pointer.
		return true;
	}
	
	@Override
	public final void touchDragged (final InputEvent event, final float x, final float y, final int pointer) {
		slider.dragging = true;
		super.touchDragged(event, x, y, pointer);
	}
	
	@Override
	public final void touchUp (final InputEvent event, final float x, final float y, final int pointer, final int button) {
		slider.dragging = false;
	}
}
