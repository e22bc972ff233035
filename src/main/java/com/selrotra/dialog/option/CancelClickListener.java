/*
 * Handles cancel-button taps like the accept listener, but schedules CancelAction and skips
 * calling ClickListener.clicked.
 */
package com.selrotra.dialog.option;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;

final class CancelClickListener extends ClickListener {
	NoticeDialog dialog;
	private final Sound sound;

	CancelClickListener(NoticeDialog noticeDialog, Sound sound) {
		this.dialog = noticeDialog;
		this.sound = sound;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Taps are dropped while the dialog still has pending actions.
		if (dialog.getActions().size <= 0) {


			EffectCache.bounceActor(sound, dialog.cancelButton, new CancelAction(this));

		}
	}
}
