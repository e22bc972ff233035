/*
 * Builds two resource groups that share one resource, switches the registry between their screens,
 * and counts loads and resets on each resource. Leaving a screen resets only the resources the
 * next group lacks. Entering a screen loads only the resources not already live. findResource
 * answers only for the current group.
 */
package com.selrotra.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrotra.ScreenType;

import org.junit.Test;

/** Screen changes swap the resource groups of the screens they leave and enter. */
public class ResourceRegistryTest {

    /** Counts its loads and resets. */
    static final class Counted extends ManagedResource {
        private final String key;
        int loads;
        int resets;

        Counted(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public void load(AssetManager assetManager) {
            loads++;
        }

        /**
         * Keeps ManagedResource's own reset and adds the count on top of it.
         */
        @Override
        public void reset() {
            super.reset();
            resets++;
        }
    }

    static final class Group extends ResourceGroup {
        private final String key;

        Group(String key, ManagedResource... resources) {
            super(resources);
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    @Test
    public void switchKeepsSharedResourcesAndLoadsEachNewOneOnce() {
        Counted shared = new Counted("SharedPackage");
        Counted menu = new Counted("MenuPackage");
        Counted help = new Counted("HelpPackage");
        Counted helpPages = new Counted("HelpPages");
        ObjectMap<ScreenType, ResourceGroup> transitions = new ObjectMap<ScreenType, ResourceGroup>();
        transitions.put(ScreenType.MENU, new Group("MenuPackagePlan", shared, menu));
        transitions.put(ScreenType.HELP, new Group("HelpPackagePlan", shared, help, helpPages));
        ResourceRegistry registry = ResourceRegistry.getInstance();
        // The registry is a shared singleton, and this map tells it which group each screen type
        // uses.
        registry.setTransitions(transitions);

        // FIRST_LOAD has no group in this map, so the first switch only loads the menu group:
        // shared and menu once each.
        registry.switchGroup(ScreenType.FIRST_LOAD, ScreenType.MENU);
        // From menu to help, shared stays, menu is reset, and help and its pages are loaded.
        registry.switchGroup(ScreenType.MENU, ScreenType.HELP);

        assertEquals(0, shared.resets);
        assertEquals(1, shared.loads);
        assertEquals(1, menu.resets);
        assertEquals(1, help.loads);
        assertEquals(1, helpPages.loads);
        assertSame(shared, registry.findResource("SharedPackage"));
        assertSame(help, registry.findResource("HelpPackage"));
        assertEquals(null, registry.findResource("MenuPackage"));

        // Back to menu, menu loads a second time, both help resources reset, and shared is still
        // untouched.
        registry.switchGroup(ScreenType.HELP, ScreenType.MENU);
        assertEquals(0, shared.resets);
        assertEquals(2, menu.loads);
        assertEquals(1, help.resets);
        assertEquals(1, helpPages.resets);
        assertSame(menu, registry.findResource("MenuPackage"));
        assertEquals(null, registry.findResource("HelpPages"));
    }
}
