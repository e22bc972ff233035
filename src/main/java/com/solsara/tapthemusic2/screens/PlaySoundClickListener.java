/*
 * On a click, passes the button sound, the stage's replay button and its show runnable to
 * EffectCache.bounceActor, then lets ClickListener finish its own click handling.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class PlaySoundClickListener extends ClickListener {
	
	private GameStage screen;
	
	PlaySoundClickListener(GameStage gameScreen) {
		this.screen = gameScreen;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), 
			screen.replayButton, 
			screen.showRunnable);

		super.clicked(event, x, y);
	}
}
