/*
 * Shows the player's coin total as text over a background image. The total is read from
 * ProgressManager once, at construction, and later changes arrive only through setCoinText. The
 * widget's size equals the background image, so parents can lay it out by that size.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.ProgressManager;

public final class CoinCounterWidget extends Group {
    private Image background;
    private Label coinLabel;

    public CoinCounterWidget() {
        ManagedResource gamePackage = ResourceRegistry.getInstance().findResource("GamePackage");
        background = new Image((TextureRegion) gamePackage.get("coinCounterBg"));
        setSize(background.getWidth(), background.getHeight());
        // Both the label style and the image come from the "GamePackage" resource, so that
        // resource must be registered before this constructor runs.
        coinLabel = new Label(String.valueOf(ProgressManager.getCoins()), (Label.LabelStyle) gamePackage.get("styleLevelWonHitCombo"));
        // Both are left alignment, so the text grows rightward from its position.
        coinLabel.setOrigin(Align.left);
        coinLabel.setAlignment(Align.left);
        // Places the text 45% across and 8.5% up the background. A 200×60 image, for example, puts
        // the label at (90, 5.1).
        coinLabel.setPosition(background.getWidth() * 0.45f, background.getHeight() * 0.085f);
        addActor(background);
        addActor(coinLabel);
    }

    /**
     * Replaces the text without formatting or reading ProgressManager again, so callers pass a
     * ready string.
     */
    public final void setCoinText(String str) {
        coinLabel.setText(str);
    }
}
