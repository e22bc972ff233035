/*
 * Builds a "Continue?" popup with a timed countdown and Yes and No buttons. show scales the popup
 * in, resets the count to 10 and starts CountdownTask once per second. The task runs onDecline
 * when the count reaches zero. The buttons bounce and then hand onAccept or onDecline to
 * EffectCache. hide scales the popup out, removes it from its parent and cancels the task. The
 * callbacks are package fields shared with the listener and task classes, and they start as a
 * shared no-op.
 */
package com.solsara.tapthemusic2.game.ui.panels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.selrotra.resources.ManagedResource;
import com.selrotra.resources.ResourceRegistry;
import com.solsara.tapthemusic2.PopupGenericResources;

public final class CoinPopup extends Group {
    /**
     * A single shared no-op, so clicks or a timeout before the setters are called run nothing
     * instead of hitting null.
     */
    private static final Runnable emptyAction = new NoopRunnable();
    /**
     * Starts at 9, which is the constructor's label text; show resets it to 10.
     */
    int countdown = 9;
    Runnable onDecline = emptyAction;
    Runnable onAccept = emptyAction;
    /**
     * One task per popup. Cancelling it in hide lets a later show schedule it again.
     */
    private Timer.Task countdownTask = new CountdownTask(this);
    private Image backdrop;
    TextButton cancelButton;
    TextButton acceptButton;
    private Image counterBackground;
    Label counterLabel;

    public CoinPopup() {
        ManagedResource gamePackage = ResourceRegistry.getInstance().findResource("GamePackage");
        backdrop = new Image((TextureRegion) gamePackage.get("bg-popup-coins"));
        setSize(backdrop.getWidth(), backdrop.getHeight());
        // Centre alignment, so scaling in show and hide grows and shrinks around the middle.
        setOrigin(Align.center);
        cancelButton = new TextButton("No", new TextButton.TextButtonStyle(new SpriteDrawable((Sprite) gamePackage.get("btnCancel")), null, null, PopupGenericResources.getInstance().getShadowFont()));
        // Transform is needed for the bounce scaling to show on a scene2d button.
        cancelButton.setTransform(true);
        // Lifts the text by 65% of the spare height. An 80-pixel button with a 30-pixel label, for
        // example, gets a 32.5-pixel bottom pad.
        cancelButton.getLabelCell().padBottom((cancelButton.getHeight() - cancelButton.getLabel().getHeight()) * 0.65f);
        // No sits 17 pixels from the left edge and Yes starts at half the width. Both sit 11% up
        // the popup.
        cancelButton.setPosition(17.0f, getHeight() * 0.11f);
        cancelButton.addListener(new CancelClickListener(this));
        acceptButton = new TextButton(new StringBuilder("Yes        5").toString(), new TextButton.TextButtonStyle(new SpriteDrawable((Sprite) gamePackage.get("btnAccept")), null, null, PopupGenericResources.getInstance().getShadowFont()));
        acceptButton.setTransform(true);
        acceptButton.getLabelCell().padBottom((acceptButton.getHeight() - acceptButton.getLabel().getHeight()) * 0.8f).padRight(2.0f);
        acceptButton.setPosition(getWidth() * 0.5f, getHeight() * 0.11f);
        acceptButton.addListener(new ConfirmClickListener(this));
        Label label = new Label("Continue?", PopupGenericResources.getInstance().getScript34LabelStyle());
        label.setPosition((getWidth() - label.getWidth()) * 0.5f, (getHeight() * 0.89f) - (label.getHeight() * 0.5f));
        counterBackground = new Image((TextureRegion) gamePackage.get("counterBackground"));
        // Centres the counter plate at 55.8% of the backdrop height and a little left of the
        // horizontal middle, because 0.485 is used instead of 0.5.
        counterBackground.setPosition((backdrop.getWidth() - counterBackground.getWidth()) * 0.485f, (backdrop.getHeight() * 0.558f) - (counterBackground.getHeight() * 0.5f));
        counterLabel = new Label(String.valueOf(countdown), (Label.LabelStyle) gamePackage.get("styleCoinCounter"));
        // Linear filtering makes the scaled text smooth. It changes the font's texture itself, so
        // every label that uses that texture is affected.
        counterLabel.getStyle().font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        counterLabel.setOrigin(Align.center);
        counterLabel.setPosition(counterBackground.getX() + ((counterBackground.getWidth() - counterLabel.getWidth()) * 0.52f), counterBackground.getY() + ((counterBackground.getHeight() - counterLabel.getHeight()) * 0.78f));
        // Actors draw in the order they are added, so the backdrop goes first and the buttons are
        // drawn on top.
        addActor(backdrop);
        addActor(label);
        addActor(counterBackground);
        addActor(counterLabel);
        addActor(acceptButton);
        addActor(cancelButton);
    }

    /**
     * Scaling starts from 10% while visibility is set only after the 0.4-second grow. With a zero
     * delay the task's first run comes on the next timer update, so the label goes from 10 to 9
     * almost at once. It then reaches 0 about 9 seconds later.
     */
    public final void show() {
        setScale(0.1f);
        addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.4f), Actions.visible(true)));
        countdown = 10;
        counterLabel.setText("10");
        Timer.schedule(countdownTask, 0.0f, 1.0f);
    }

    public final void setOnAccept(Runnable runnable) {
        onAccept = runnable;
    }

    public final void hide() {
        // The final step removes the popup from its parent, so it must be added to a group again
        // before the next show.
        addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.4f), Actions.visible(false), Actions.removeActor()));
        countdownTask.cancel();
    }

    public final void setOnDecline(Runnable runnable) {
        onDecline = runnable;
    }
}
