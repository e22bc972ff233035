/*
 * Calls the screen's searchSongs when run; SearchClickListener passes it to the search button's
 * bounce.
 */
package com.solsara.tapthemusic2.game.screens;

final class SearchRunnable implements Runnable {
   private SearchClickListener listener;

   SearchRunnable(SearchClickListener searchClickListener) {
      this.listener = searchClickListener;
   }

   @Override
   public final void run() {
      this.listener.screen.searchSongs();
   }
}
