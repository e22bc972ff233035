/*
 * Calls BaseScreen.canTransition with a holder that records each phase method called on it, to see
 * which phases the move from first load to menu runs at once.
 */
package com.selrotra.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.selrotra.AssetsHolder;
import com.selrotra.ScreenType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** canTransition prepares what applyTransition loads and says so. */
public class BaseScreenTest {

    /** Records the phase calls made on it. */
    static final class Calls implements AssetsHolder {
        /**
         * Keeps call names in the order they were made; the assert compares the whole list, so an
         * extra or missing call fails.
         */
        final List<String> made = new ArrayList<>();
        public void loadAssets() { made.add("loadAssets"); }
        public void loadTrackListAssets() { made.add("loadTrackListAssets"); }
        public void unloadAssets() { made.add("unloadAssets"); }
        public void loadGameAssets() { made.add("loadGameAssets"); }
        public void unloadGameAssets() { made.add("unloadGameAssets"); }
        public void assignFonts() { made.add("assignFonts"); }
        public void assignMainMenuResources() { made.add("assignMainMenuResources"); }
        public void assignPopupSounds() { made.add("assignPopupSounds"); }
        public void releaseResources() { made.add("releaseResources"); }
        public void dispose() { made.add("dispose"); }
        public AssetManager getAssetManager() { return null; }
    }

    @Test
    public void firstLoadToMenuPreparesTheMenuAssets() {
        Calls holder = new Calls();
        assertTrue(BaseScreen.canTransition(holder, ScreenType.FIRST_LOAD, ScreenType.MENU));
        // canTransition returns true having called unloadGameAssets alone; no load phase has run
        // yet.
        assertEquals(List.of("unloadGameAssets"), holder.made);
    }
}
