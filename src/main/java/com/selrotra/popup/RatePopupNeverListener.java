/*
 * On a click, plays the popup's sound if one is set, shrinks and restores the Never button over
 * 0.4 seconds, then runs the popup's never action.
 */
package com.selrotra.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RatePopupNeverListener extends ClickListener {
	private RatePopup popup;

	RatePopupNeverListener(RatePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Clicks are ignored while the button still has actions, so one press cannot queue the
		// action twice.
		if (popup.neverButton.getActions().size == 0) {
			if (popup.sound != null) {
				popup.sound.play(popup.soundVolume);
			}
			popup.neverButton.addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.2f),
					Actions.scaleTo(1f, 1f, 0.2f),
					Actions.run(popup.neverAction)));
		}
	}
}
