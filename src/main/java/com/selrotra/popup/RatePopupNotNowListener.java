/*
 * On a click, plays the popup's sound if one is set, shrinks and restores the Not Now button over
 * 0.4 seconds, then runs the popup's not-now action.
 */
package com.selrotra.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RatePopupNotNowListener extends ClickListener {
	private RatePopup popup;

	RatePopupNotNowListener(RatePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Clicks are ignored while the button still has actions, so one press cannot queue the
		// action twice.
		if (popup.notNowButton.getActions().size == 0) {
			if (popup.sound != null) {
				popup.sound.play(popup.soundVolume);
			}
			popup.notNowButton.addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.2f),
					Actions.scaleTo(1f, 1f, 0.2f),
					Actions.run(popup.notNowAction)));
		}
	}
}
