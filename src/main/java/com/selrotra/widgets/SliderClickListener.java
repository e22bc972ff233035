/*
 * Moves the slider's knob to the pressed x, in slider coordinates, then fires a second ChangeEvent
 * after the one setKnobPosition already fired.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;

final class SliderClickListener extends ClickListener {
    private Slider2 slider;

    SliderClickListener(final Slider2 slider) {
        this.slider = slider;
    }

    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        slider.setKnobPosition(x);
        ChangeListener.ChangeEvent changeEvent = Pools.obtain(ChangeListener.ChangeEvent.class);
        slider.fire(changeEvent);
        Pools.free(changeEvent);
        // Returning true claims the touch for this listener.
        return true;
    }
}
