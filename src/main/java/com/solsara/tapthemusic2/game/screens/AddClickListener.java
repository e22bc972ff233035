/*
 * Bounces the screen's add button with the popup sound when tapped, giving the bounce an
 * AddSongManualTask built on this listener, then passes the click on to the ClickListener base.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class AddClickListener extends ClickListener {
   LocalMusicSelection screen;

   AddClickListener(LocalMusicSelection screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      // Acts only while the button has no actions, so taps during its bounce are ignored.
      if(this.screen.addButton.getActions().size <= 0) {
         EffectCache.bounceActor(PopupGenericResources.getInstance().getSound(), this.screen.addButton, new AddSongManualTask(this));
         super.clicked(event, x, y);
      }

   }
}
