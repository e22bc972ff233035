/*
 * Builds a group holding a background, a header image and four vertically stacked buttons for
 * viewing scores, submitting, achievements and cancelling. Each button gets its own click listener
 * that keeps a reference to this popup, and the matching action reads the popup's game or button
 * fields back through it. Only the cancel path receives the constructor's close callback, so
 * closing restores touch on the current stage and then notifies that callback. All layout is
 * measured against the background image, and the group takes the background's size.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.selrotra.BaseGame;
import com.selrotra.model.SpriteType;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.game.ui.panels.PanelCloseCallback;

/**
 * Popup for submitting or viewing global scores.
 */
public final class GlobalScoresPopup extends Group {

    /**
     * Set to BaseGame.instance; the actions reach trackEvent and gameAssets through it.
     */
    final BaseGame game;
    private Image background;
    public TextButton viewScoresButton;
    public TextButton submitButton;
    TextButton achievementsButton;
    public TextButton cancelButton;

    public GlobalScoresPopup(final PanelCloseCallback close) {

        // Falls back to the level-won package when the shared one is not found; if both lookups
        // return null, the first atlasResource.get call below throws NullPointerException.
        ManagedResource atlasResource = ResourceRegistry.getInstance().findResource("SharedPackage");
        if (atlasResource == null) {
            atlasResource = ResourceRegistry.getInstance().findResource("LevelwonPackage");
        }

        game = BaseGame.instance;

        //background
        background = new Image((TextureRegion) atlasResource.get("popUpSelectStyleAndDifficulty"));
        Image header = new Image((TextureRegion) atlasResource.get("globalScores"));
        // Centres the header over the background: a 600-wide background and a 200-wide header give
        // x = 300 - 100 = 200.
        header.setX(background.getWidth() / 2f - header.getWidth() / 2f);
        // The background is not positioned yet, so getY() is 0 and the header's bottom sits at 90%
        // of the background height.
        header.setY(background.getY() + background.getHeight() * 0.9f);

        final Skin skin = (Skin) atlasResource.get("skinBtns");

        //Buttons
        viewScoresButton = new TextButton(game.localization.getString("btnViewGlobalScores"), skin, SpriteType.green.name());
        // Every button uses the same centring formula, and the rows step down by 0.18 of the
        // background height (0.65, 0.47, 0.29, 0.11); a 500-high background puts their bottoms at
        // 325, 235, 145 and 55.
        viewScoresButton.setPosition(background.getWidth() / 2f - viewScoresButton.getWidth() * 0.5f, background.getHeight() * 0.65f);
        viewScoresButton.padBottom(15f);
        viewScoresButton.addListener(new ViewScoresListener(this));

        submitButton = new TextButton(game.localization.getString("btnSubmit"), skin, SpriteType.green.name());
        submitButton.setPosition(background.getWidth() / 2f - submitButton.getWidth() * 0.5f, background.getHeight() * 0.47f);
        submitButton.padBottom(15f);
        submitButton.addListener(new SubmitScoreListener(this));

        achievementsButton = new TextButton(game.localization.getString("btnAchievements"), skin, SpriteType.orange.name());
        achievementsButton.setPosition(background.getWidth() / 2f - achievementsButton.getWidth() * 0.5f, background.getHeight() * 0.29f);
        achievementsButton.padBottom(15f);
        achievementsButton.addListener(new AchievementsListener(this));

        cancelButton = new TextButton(game.localization.getString("btnCancel"), skin, SpriteType.red.name());
        cancelButton.padBottom(15f);
        cancelButton.setPosition(background.getWidth() / 2f - cancelButton.getWidth() * 0.5f, background.getHeight() * 0.11f);
        // The close callback goes only to the cancel listener and may be null.
        cancelButton.addListener(new CancelPopupListener(this, close));

        //setup
        this.setSize(background.getWidth(), background.getHeight());

        //add actors to the container
        this.addActor(background);
        this.addActor(header);
        // Add order is draw order: the background first, then the header and buttons above it.
        this.addActor(achievementsButton);
        this.addActor(viewScoresButton);
        this.addActor(submitButton);
        this.addActor(cancelButton);
    }
}
