/*
 * Starts a local song search from the search button: a tap bounces the button with the popup sound
 * and gives the bounce a SearchRunnable that calls searchSongs.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class SearchClickListener extends ClickListener {
   LocalMusicSelection screen;

   SearchClickListener(LocalMusicSelection screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      if(this.screen.searchButton.getActions().size <= 0) {
         // Touch stays off until searchSongs (when storage is missing) or showSearchResult turns
         // it back on, so further taps cannot request another search.
         this.screen.searchButton.setTouchable(Touchable.disabled);
         EffectCache.bounceActor(PopupGenericResources.getInstance().getSound(), this.screen.searchButton, new SearchRunnable(this));
      }
   }
}
