/*
 * Horizontal slider built from a ProgressBar track and a knob image held in a group twice the
 * knob's size. Pressing the knob group sets a dragging flag through SliderDragListener. While that
 * flag is set, each act reads the pointer, converts it to local coordinates and moves the knob. A
 * press on the slider moves the knob straight to that x through SliderClickListener. Both paths
 * end in updateValue, which maps the 0..1 fraction to min..max, optionally inverted, stores it and
 * fires a ChangeEvent.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;

public final class Slider2 extends Group {

	private Image knob;
	private Group knobGroup;

	private ProgressBar track;
	private boolean inverted = false;
	/**
	 * min and max start at 0, so until setRange runs updateValue always stores 0.
	 */
	private float min, max, value;
	
	public Slider2(final Sprite knob, final Sprite trackFill, final Sprite trackBackground)
	{
		this.knob = new Image(knob);
		this.knobGroup = new Group();
		this.knobGroup.setWidth(knob.getWidth() * 2f);
		this.knobGroup.setHeight(knob.getHeight() *2f);
		this.knobGroup.addActor(this.knob);
		this.knob.setTouchable(Touchable.disabled);
		
		this.knob.setOrigin(Align.center);
		this.knob.setPosition(this.knob.getWidth() * .5f, this.knob.getHeight() * .5f);
		
		// track is private and markFinished is never called on it, so its fill follows setProgress
		// at once.
		this.track = new ProgressBar(trackBackground, trackFill, 6, 5);
		this.track.setX(0);
		this.track.setWidth(trackBackground.getWidth());
		this.track.setProgress(0, 0); 
		this.setOrigin(Align.center);
		this.setWidth(trackBackground.getWidth());
		this.setHeight(this.knobGroup.getHeight());
		
		this.knobGroup.addListener(new SliderDragListener(this));
		this.addListener(new SliderClickListener(this));
		
		this.knobGroup.setY(0 - this.knob.getHeight() * .5f);
		this.knobGroup.setX(this.knobGroup.getWidth() * .5f);
		
		this.addActor(this.track);
		this.addActor(this.knobGroup);
	}
	
	private void updateValue(final float value)
	{
		// With min 2, max 6 and inverted set, a fraction of 0.25 gives 8 minus 3, which is 5;
		// results within 0.001 of an end snap to it.
		float v = inverted ? (max+min)-((max-min)*value+min) : (max-min)*value+min;
		if (v > max - .001f) v = max;
		else if (v < min + .001f) v = min;
		this.value = v;
		ChangeListener.ChangeEvent changeEvent = Pools.obtain(ChangeListener.ChangeEvent.class);
		fire(changeEvent);
		Pools.free(changeEvent);
	}
	
	final void setKnobPosition(float x) {
		// With track 200 and knob 20 wide, x is held to 0..180, and x 90 gives progress 0.5.
		if (x < this.track.getX()) x = this.track.getX();
		else if (x > (this.track.getX() + this.track.getWidth() - this.knob.getWidth()))
			x =  this.track.getWidth() - this.knob.getWidth();
		
		this.knobGroup.setPosition(x - this.knob.getWidth()*.5f, this.knobGroup.getY());
		final float prog = x / (this.getWidth()-this.knob.getWidth());
		this.track.setProgress(prog, .4f);
		updateValue(prog);
	}
	
	public final void setRange() {
		this.min = 2f;
		this.max = 6f;
		this.inverted = true;
	}
	
	public final void setPercent(final float percent){
		this.track.setProgress(percent, 0);
		float newX = (this.track.getWidth() * percent) - this.knob.getWidth() * .5f;
		if (newX < this.track.getX() + this.knob.getWidth() * .1f) newX = this.track.getX() + this.knob.getWidth() * .1f;
		else if (newX > (this.track.getX() + this.track.getWidth() - this.knob.getWidth()))
			newX =  this.track.getWidth() - this.knob.getWidth();
		
		this.knobGroup.setPosition(newX - this.knob.getWidth()*.5f, this.knobGroup.getY());
		updateValue(percent);
	}
	
	boolean dragging = false;
	
	public final void setValue(Float value) {
		this.value = value;
		// The percent is inverted here and again in updateValue, so under setRange setValue(5)
		// gives 0.25 and stores 5 back.
		setPercent(inverted ? 1f-((value-min) / (max-min)) : (value-min) / (max-min));
	}
	
	private Vector2 touchPoint = new Vector2();
	@Override
	public final void act(final float dt){
		// Reads the live pointer position, and needs the track to be on a stage while dragging.
		if (dragging) {
			Stage stage = track.getStage();
			touchPoint.set(Gdx.input.getX(), Gdx.input.getY());
			stageToLocalCoordinates(stage.screenToStageCoordinates(touchPoint));
			setKnobPosition(touchPoint.x);
		}
		
		super.act(dt);
	}
	public final float getValue() {
		return this.value;
	}
}
