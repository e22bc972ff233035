/*
 * Click handler for the global scores popup's achievements button: it bounces that button with the
 * shared button sound and hands over an AchievementsAction rather than running anything itself.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.EffectCache;
import com.solsara.tapthemusic2.PopupGenericResources;

final class AchievementsListener extends ClickListener {
    /**
     * Package-private; AchievementsAction reads it to reach the popup's game.
     */
    GlobalScoresPopup popup;

    AchievementsListener(GlobalScoresPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        EffectCache.bounceActor(PopupGenericResources.getInstance().getButtonSound(), popup.achievementsButton, new AchievementsAction(this));
        super.clicked(event, x, y);
    }
}
