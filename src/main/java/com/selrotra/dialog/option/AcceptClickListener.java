/*
 * Handles accept-button taps: calls ClickListener.clicked, then bounces the button with the sound
 * and schedules AcceptAction to confirm afterwards.
 */
package com.selrotra.dialog.option;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;

final class AcceptClickListener extends ClickListener {
	NoticeDialog dialog;
	private final Sound sound;

	AcceptClickListener(NoticeDialog dialog, Sound sound) {
		this.dialog = dialog;
		this.sound = sound;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// A tap is ignored while any action on the dialog is still running, such as its opening
		// scale.
		if (dialog.getActions().size <= 0) {
			super.clicked(event, x, y);

			EffectCache.bounceActor(sound, dialog.acceptButton, new AcceptAction(this));

		}
	}
}
