/*
 * Click handler for one carousel option button: it plays the popup sound, shrinks the button to
 * 90% and back over 0.4 s in total, then runs the option runnable with the same index.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.GameSettings;
import com.solsara.tapthemusic2.PopupGenericResources;

final class BounceButtonClickListener extends ClickListener {
	
	private MusicSelectionCarousel screen;
	private final int index;
	
	BounceButtonClickListener(MusicSelectionCarousel screen, int i) {
		this.screen = screen;
		this.index = i;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// A click while the button has any action running is ignored, so a bounce in progress
		// cannot queue the option runnable a second time.
		if (screen.optionButtons[index].getActions().size > 0) return;
		
		PopupGenericResources.playSound(PopupGenericResources.getInstance().getSound(), GameSettings.volume);
		// The scale to return to is read at click time, and with no action running it is the
		// button's resting scale.
		screen.optionButtons[index].addAction(
				Actions.sequence(
						Actions.scaleTo(0.9f, 0.9f, 0.2f),
						Actions.scaleTo(screen.optionButtons[index].getScaleX(), screen.optionButtons[index].getScaleY(), 0.2f),
						Actions.run(screen.optionActions[index])));
		super.clicked(event, x, y);
	}
}
