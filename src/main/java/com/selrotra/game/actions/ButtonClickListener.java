/*
 * Base click listener for buttons. It keeps ClickListener's normal handling, then plays the shared
 * click sound at the current game volume.
 */
package com.selrotra.game.actions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.BaseScreen;
import com.selrotra.GameSettings;

public class ButtonClickListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		BaseScreen.playSound(BaseScreen.sound, GameSettings.volume);
	}
}
