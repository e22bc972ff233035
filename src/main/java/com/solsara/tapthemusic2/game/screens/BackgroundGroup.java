package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrotra.GameSettings;

/**
 * Group that draws the background texture while the rate popup is shown, then its children.
 */
final class BackgroundGroup extends Group {
    private LevelWonScreen screen;

    BackgroundGroup(LevelWonScreen screen1) {
        screen = screen1;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (screen.backgroundVisible) {
            batch.draw(screen.backgroundTexture, 0, 0, GameSettings.screenWidth,
                    GameSettings.screenHeight);
        }
        // The group's alpha is multiplied in, so fading the group fades its children too.
        super.draw(batch, getColor().a * parentAlpha);
    }
}
