/*
 * Clips a label to a fixed width and can animate it in one of two modes. Scrolleable mode moves
 * the label, a separator and a copy of the text left together, placing each piece that has left
 * the view behind the others. Bounce mode sweeps the label back and forth up to bounceRange beyond
 * the edges. Movement is stepped inside draw, which then scissors the children to the group's
 * bounds. Scrolling starts off; after disable, startScroll and stopScroll do nothing, since no
 * method sets enabled back.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public final class MarqueeLabel extends Group {

	public enum ScrollMode{
		Bounce, Scrolleable
	}
	private Label label, separator, labelCopy;
	private Rectangle clipBounds = new Rectangle();
	private Rectangle scissorBounds = new Rectangle();
	
	private ScrollMode mode = ScrollMode.Scrolleable;

	private boolean movingRight = true, scrolling = true, enabled = true;
	private float bounceRange;
	private float timer = 0f;
	
	public MarqueeLabel (final String text, final Label.LabelStyle labelStyle, final float width, final ScrollMode mode)
	{
		this.mode = mode;
		label = new Label(text, labelStyle);
		label.setX(0);
		addActor(label);
		this.scrolling = false;
		if (mode == ScrollMode.Scrolleable){
			separator = new Label("  |  ", labelStyle);
			separator.setX(label.getX() + label.getWidth());
			labelCopy = new Label(text, labelStyle);
			labelCopy.setX(separator.getX() + separator.getWidth());
		}
		setWidth(width);
		// A label narrower than the width still bounces 30 units past each side; a wider one
		// travels its overflow, so a 300-wide label in a 200-wide group swings x between about
		// -100 and 0.
		if (label.getWidth() < getWidth())
			bounceRange = 30f;
		else
			bounceRange = label.getWidth() - getWidth();
		
		clipBounds.x = getX();
		clipBounds.y = getY();
		clipBounds.width = width;
		clipBounds.height = label.getHeight();

	}
	
	public final void stopScroll(){
		if (enabled){
			this.scrolling = false;
			if (mode == MarqueeLabel.ScrollMode.Scrolleable) {
				separator.remove();
				labelCopy.remove();
			}
			label.setX(0);
		}
	}
	
	public final void startScroll(){
		if (enabled){
			this.scrolling = true;
			if (mode == MarqueeLabel.ScrollMode.Scrolleable) {
				this.addActor(separator);
				this.addActor(labelCopy);
				separator.setX(label.getX() + label.getWidth());
				labelCopy.setX(separator.getX() + separator.getWidth());
			}
		}
	}
	
	public final void disable(){
		enabled = false;
		if (labelCopy != null)
			labelCopy.remove();
		if (separator != null)
			separator.remove();
	}
	
	public final void centerLabel(){
		label.setX((getWidth()*.5f)-(label.getWidth()*.5f));
	}
	
	@Override
	public final void draw (final Batch batch, final float parentAlpha)  {
		if (getStage() == null) return;
		
		// Leftover time is dropped at each 2-unit step, so speed depends on frame rate. At 50
		// frames per second it steps every frame, giving 100 units per second. At 60 it steps
		// every second frame, giving 60 units per second.
		timer += Gdx.graphics.getDeltaTime();
		if (timer >= .02f){
			
			timer = 0f;
			if (scrolling && enabled){
				if (mode == ScrollMode.Scrolleable) {
					label.setX(label.getX() - 2);
					labelCopy.setX(labelCopy.getX() - 2);
					separator.setX(separator.getX() - 2);
					if (separator.getX() + separator.getWidth() < 0) {
						if (labelCopy.getX() > 0)
							separator.setX(labelCopy.getX() - separator.getWidth());
						else
							separator.setX(label.getX() - separator.getWidth());
					}
					// A text that has fully left is moved after the other text plus one separator
					// width, so the loop has no gap.
					if (label.getX() + label.getWidth() < 0)
						label.setX(labelCopy.getX() + labelCopy.getWidth() + separator.getWidth());
					if (labelCopy.getX() + labelCopy.getWidth() < 0)
						labelCopy.setX(label.getX() + label.getWidth() + separator.getWidth());
						
				} else if (mode == ScrollMode.Bounce){
				
					if (movingRight) {
						if (label.getX() < (-bounceRange)) {
							movingRight = false;
						}
					}
					if (!movingRight) {
						if (label.getX() + label.getWidth() > (getWidth() + bounceRange)) {
							movingRight = true;
						}
					}
					label.setX(label.getX() + (movingRight ? -2 : 2));
				}
			}
		}
		
		clipBounds.x = (int) getX();
		clipBounds.y = (int) getY();
		clipBounds.width = (int) getWidth();
		clipBounds.height = (int) getHeight();
		ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), batch.getTransformMatrix(), clipBounds,
			scissorBounds);
		// Flushing before the push keeps earlier sprites unclipped, and the flush after draws the
		// children while the scissor is active.
		batch.flush();
		final boolean scissorOK = ScissorStack.pushScissors(scissorBounds);
		
		super.draw(batch, getColor().a * parentAlpha);
		batch.flush();
		
		// pushScissors returns false for an empty area without pushing, so only a successful push
		// is popped.
		if (scissorOK)
			ScissorStack.popScissors();
		
	}

	public final Label getLabel() {
		return label;
	}
	
	public final boolean isDisabled(){
		return !enabled;
	}
	
	@Override
	public final void setWidth(float width)
	{
		// Height is forced to the label's height, so label must already exist when the constructor
		// calls this.
		super.setWidth(width);
		clipBounds.x = getX();
		clipBounds.y = getY();
		clipBounds.width = width;
		clipBounds.height = label.getHeight();
		setBounds(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
	}

}
