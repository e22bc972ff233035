/*
 * Notice dialog for a pending task: it opens with accept hidden and animates dots after its title
 * while drawing. notifyListener switches it to a finished state, with cancel first and hidden,
 * accept shown and the animation stopped.
 */
package com.selrotra.dialog.option;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class LoadingDialog extends NoticeDialog {

	/**
	 * Once true it stays true, freezing the dots where they were.
	 */
	private boolean done;
	private int dotCount;
	private float elapsed;

	public LoadingDialog(Dismissable listener, String text, int align,
	                     BitmapFont textFont, BitmapFont buttonFont, Sprite background,
	                     Sprite acceptButtonBackground, Sprite cancelButtonBackground, Sound sound) {
		super(listener, text, false, align, textFont, buttonFont, background, acceptButtonBackground,
		      cancelButtonBackground, sound);

	}

	public final void notifyListener() {
		this.layoutReversed();
		this.hideCancel();
		this.setAcceptVisible(true);
		this.done = true;
	}


	/**
	 * Showing accept from outside also ends the animation, so done matches the button.
	 */
	@Override
	public final void setAcceptVisible(boolean visible) {
		super.setAcceptVisible(visible);
		if (visible) {
			this.done = true;
		}
	}

	/**
	 * Until done, appends up to three animated dots to the title every half second.
	 */
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (!done) {
			elapsed += Gdx.graphics.getDeltaTime();
			if (elapsed > 0.5f) {
				elapsed = 0;
				dotCount++;

				// Cycles through zero to three dots, so the title shows title, title., title..,
				// title... and then plain title again.
				if (dotCount > 3) {
					dotCount = 0;

				}

				String dots = new String();
				for (int i = 0; i < dotCount; i++) {
					dots += ".";
				}

				// The text is built from the stored title rather than the label's text, so dots
				// never pile up.
				titleLabel.setText(title + dots);
			}
		}
	}
}
