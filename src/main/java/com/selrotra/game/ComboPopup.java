/*
 * Builds and animates the hit feedback near the top of the play area: a vertical stack of a
 * judgement image, the combo image, a spacer and the combo label. The constructor loads one image
 * per Judgement from the GamePackage resource and puts the MISS image in slot 0 as a placeholder.
 * show swaps the image for the given judgement into that slot, pops the group from scale 1.2 down
 * to 0.9 and fades the judgement image out. For MISS it hides the combo parts and skips the
 * animation.
 */
package com.selrotra.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseScreen;
import com.selrotra.GameSettings;
import com.selrotra.VerticalGroup;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;

/**
 * Combo popup UI element
 * Shows the judgement of the last hit together with the combo label
 *
 */
public final class ComboPopup extends VerticalGroup {

    public Image comboImage; 

    public Label comboLabel;

    private Image[] typeImages;

    private int currentIndex;
 
    public enum Judgement{
        MISS,
        BAD,
        GOOD,
        GREAT,
        PERFECT
    }

    public ComboPopup() {


        ManagedResource r = ResourceRegistry.getInstance().findResource("GamePackage");

        withCompactSpacing();

        comboImage = new Image(BaseScreen.scaleSprite(r.get("lblCombo")));
        comboImage.setAlign(Align.center);

        // Starts 12% of the screen width left of the edge at 90% of the height; the height is 50
        // units for each 800 of screen height, e.g. 100 on a 1600-high screen.
        setBounds(GameSettings.screenWidth * -0.12f, GameSettings.screenHeight*0.9f, GameSettings.screenWidth * 0.71f, (GameSettings.screenHeight/800)*50f);
        setOrigin(getWidth() / 2f, getHeight() / 2f);

        // Sized from the enum and indexed by ordinal, so adding a Judgement constant needs a
        // matching image below.
        typeImages = new Image[Judgement.values().length];

        typeImages[Judgement.MISS.ordinal()] = new Image(BaseScreen.scaleSprite(r.get("lblMiss")));
        typeImages[Judgement.BAD.ordinal()] = new Image(BaseScreen.scaleSprite(r.get("lblBad")));
        typeImages[Judgement.GOOD.ordinal()] = new Image(BaseScreen.scaleSprite(r.get("lblGood")));
        typeImages[Judgement.GREAT.ordinal()] = new Image(BaseScreen.scaleSprite(r.get("lblGreat")));
        typeImages[Judgement.PERFECT.ordinal()] = new Image(BaseScreen.scaleSprite(r.get("lblPerfect")));

        // Each image starts hidden, so only the one show picks becomes visible.
        hideJudgementImages();

        addActor(typeImages[0]);

        comboLabel = new Label("", ((Label.LabelStyle) r.get("ReklameCombo")));

        addActor(comboImage);

        // Empty table whose 75-unit bottom padding spaces the combo image from the label.
        Table sep = new Table();
        sep.padBottom(75);

        addActor(sep);
        addActor(comboLabel);

    }

    /**
     * Hides all judgement images.
     */
    private void hideJudgementImages() {
        typeImages[Judgement.MISS.ordinal()].setVisible(false);
        typeImages[Judgement.BAD.ordinal()].setVisible(false);
        typeImages[Judgement.GOOD.ordinal()].setVisible(false);
        typeImages[Judgement.GREAT.ordinal()].setVisible(false);
        typeImages[Judgement.PERFECT.ordinal()].setVisible(false);
    }

    public final void show(Judgement level) {
        comboImage.setVisible(true);
        comboLabel.setVisible(true);

        //hide all judgement images
        hideJudgementImages();
        // The start scale the bounce action below shrinks from; MISS resets it to 1 instead.
        setScale(1.2f);

        //set the image text
        currentIndex = level.ordinal();
        // Replaces the child in slot 0, relying on the constructor having put a judgement image
        // there; it is detached as well, so the same image can be put back in the slot.
        removeActorAt(0, false);
        addActorAt(0,typeImages[currentIndex]);

        typeImages[currentIndex].setVisible(true);
        // Drops a fade still running from an earlier show of the same judgement, so the new
        // sequence starts from full alpha.
        typeImages[currentIndex].clearActions();

        //animate
        switch (level) {
            case MISS:
                comboImage.setVisible(false);
                comboLabel.setVisible(false);
                this.setScale(1f);
                break;
            case BAD:
            case GOOD:
            case GREAT:
            case PERFECT:
                addAction(Actions.sequence(
                                Actions.alpha(1),
                                Actions.scaleTo(0.9f, 0.9f, 0.2f, Interpolation.bounce)
                        )
                );
                // The judgement image stays opaque for 0.25 s and then fades out over 0.25 s.
                typeImages[currentIndex].addAction(
                        Actions.sequence(
                                Actions.alpha(1),
                                Actions.delay(.25f),
                                Actions.fadeOut(.25f))
                );
                break;
        }

        // Restores full alpha on the combo parts whichever case ran above.
        comboImage.getColor().a = 1;
        comboLabel.getColor().a = 1;

    }



}
