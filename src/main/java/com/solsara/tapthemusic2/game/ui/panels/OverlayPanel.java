package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.GameSettings;
import com.selrotra.screens.BaseScreen;
import com.solsara.tapthemusic2.screens.GlobalScoresPopup;

/**
 * Full-screen overlay: the dim image over the whole screen, which takes every touch behind it, and
 * the global scores popup centred on it. The popup's cancel hides it again.
 */
public final class OverlayPanel extends Group implements PanelCloseCallback {
    private Image dimmer;
    private GlobalScoresPopup popup;

    public OverlayPanel(BaseScreen screen, Image dimImage) {
        dimmer = dimImage;
        // The dimmer covers the whole screen, so it takes every touch not meant for the popup.
        dimmer.setSize(GameSettings.screenWidth, GameSettings.screenHeight);
        setSize(GameSettings.screenWidth, GameSettings.screenHeight);
        popup = new GlobalScoresPopup(this);
        // Centred: on an 800-wide screen a 400-wide popup sits at x 200.
        popup.setPosition((getWidth() - popup.getWidth()) * 0.5f, (getHeight() - popup.getHeight()) * 0.5f);
        // The dimmer goes in first, so the popup draws above it and gets touches first.
        addActor(dimmer);
        addActor(popup);
    }

    /**
     * The other actors of the stage stop taking touches while the overlay is up (the logo draws
     * over it); hide gives them back.
     */
    public final void show() {
        setTouchableOthers(Touchable.disabled);
        setVisible(true);
    }

    public final void hide() {
        setTouchableOthers(Touchable.enabled);
        setVisible(false);
    }

    private void setTouchableOthers(Touchable touchable) {
        // Needs a stage, so show and hide only work once the panel has been added. Disabling a
        // group also stops touches to its children.
        for (Actor actor : getStage().getActors()) {
            if (actor != this) {
                actor.setTouchable(touchable);
            }
        }
    }

    public final boolean isShowing() {
        // Any other setVisible call changes this result too.
        return isVisible();
    }

    @Override
    public final void onClose() {
        hide();
    }
}
