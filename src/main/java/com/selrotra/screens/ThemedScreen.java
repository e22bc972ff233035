/*
 * Base screen that overlays a themed background image with one ConfirmDialog and acts as that
 * dialog's Dismissable. show adds the image, then the dialog above it, and sets shown. dismiss
 * removes both and clears the reference; it is reached from the dialog's buttons, goBack, or the
 * Escape and Back keys. While shown, back input closes the dialog instead of leaving the screen.
 */
package com.selrotra.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.GameResources;
import com.selrotra.dialog.option.ConfirmDialog;
import com.selrotra.dialog.option.Dismissable;
import com.selrotra.dialog.option.NoticeDialog;

public abstract class ThemedScreen extends BaseScreen implements Dismissable {
	protected Image image;
	/**
	 * This flag blocks a second dialog and redirects back input to dismiss.
	 */
	protected boolean shown;
	private Sound sound;
	public NoticeDialog dialog;

	public ThemedScreen(String screenName, Sprite themedBackground, boolean isOrtho, Sound sound) {
		super(screenName, isOrtho);

		image = new Image(themedBackground);
		// The size is taken from the stage once, at construction.
		image.setSize(stage.getWidth(), stage.getHeight());

		this.sound = sound;
	}

	@Override
	public void goBack() {
		if (shown)
			dismiss();
		else
			super.goBack();
	}

	@Override
	public void dismiss() {
		shown = false;

		if (dialog != null) {
			dialog.remove();
			dialog.isFinished();
			dialog = null;
		}

		image.remove();
	}

	public void show(String message, int align) {
		if (!shown) {
			stage.addActor(image);

			shown = true;

			// Argument order makes redBtnLarge the accept background and greenBtnLarge the cancel
			// background.
			dialog = new ConfirmDialog(this, message, align,
			                           GameResources.reklameScriptBold27Font,
			                           GameResources.reklameScriptBold27Font,
			                           GameResources.confirmPopupBg,
			                           GameResources.redBtnLarge,
			                           GameResources.greenBtnLarge, sound);
			stage.addActor(dialog);
			// The dialog scales to full size over 0.1 seconds, and button taps are ignored until
			// this finishes.
			dialog.addAction(Actions.scaleTo(1, 1, 0.1f));
		}
	}

	@Override
	public boolean keyUp(int keycode) {

		// Escape or Back closes an open dialog before leaving the screen
		if (Keys.ESCAPE == keycode || Keys.BACK == keycode) {
			if (shown) {
				dismiss();
				return true;
			} else {
				return super.keyUp(keycode);
			}
		} else {
			return super.keyUp(keycode);
		}
	}
}
