/*
 * Creates a "Miss!" label in the shared label style whenever the pool is empty.
 */
package com.selrotra.game.pool;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrotra.BaseScreen;

final class MissLabelPool extends ObjectPool {

    @Override
    protected final Object newObject() {
        return new Label("Miss!", BaseScreen.labelStyle);
    }
}
