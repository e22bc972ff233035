/*
 * Drives BaseScreen through a subclass whose overridden phase methods do nothing and whose asset
 * manager is null. The only base-class work that runs is registering label styles and a file, then
 * dispose.
 */
package com.selrotra;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.selrotra.resources.FileResource;
import com.selrotra.resources.ResourceHandle;

import org.junit.Test;

/** The root BaseScreen holder: a subclass registers its label styles and actors, and disposes them. */
public class BaseScreenTest {

    /** A holder with nothing of its own to queue or bind. */
    static final class Holder extends BaseScreen {
        @Override public void loadAssets() {}
        @Override public void loadTrackListAssets() {}
        @Override public void unloadAssets() {}
        @Override public void loadGameAssets() {}
        @Override public void unloadGameAssets() {}
        @Override public void assignFonts() {}
        @Override public void assignMainMenuResources() {}
        @Override public void assignPopupSounds() {}
        @Override public void releaseResources() {}
        @Override public AssetManager getAssetManager() { return null; }
    }

    @Test
    public void subclassAddsLabelStylesAndFilesThenDisposes() {
        Holder holder = new Holder();
        // Both styles are null; the test only requires that registering them does not fail.
        holder.addLabelStyle("CommonTitle", null);
        holder.addLabelStyle("ReklameBlack34", null);
        FileResource resource = holder.registerFile(ResourceHandle.ResourceType.TextureAtlas, "atlasMenu");
        assertEquals("atlasMenu", resource.getName());

        // The skin is a static field shared by every BaseScreen, so a fresh empty one is set just
        // before dispose, and dispose meets a skin made here rather than one an earlier test left.
        BaseScreen.skin = new Skin();
        holder.dispose();
    }
}
