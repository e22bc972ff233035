/*
 * When clicked, gives the score widget a short shrink-and-restore pulse and opens the ad dialog.
 * It does this only while the widget has no running actions, the dialog is hidden and the game is
 * not paused.
 */
package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrotra.screens.GameplayScreen;

final class PressFeedbackListener extends ClickListener {

    private GameStage owner;
    private final GameplayScreen screen;

    PressFeedbackListener( final GameStage stage,
            final GameplayScreen screen) {
        this.setOwner(stage);
        this.screen = screen;
    }

    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }

    @Override
    public final void clicked(final InputEvent event,
            final float x, final float y) {
        // Requiring an empty action list means a click during the 0.4 s pulse (two 0.2 s scale
        // steps) is ignored, so quick repeated taps cannot open the dialog twice.
        if ((this.owner.scoreWidget.getActions().size <= 0)
                && (!this.owner.adDialog.isVisible())
                && (!this.screen.isPaused())) {
            final SequenceAction sequence = Actions.sequence(
                    Actions.scaleTo(0.9f, 0.9f, 0.2f),
                    Actions.scaleTo(1.0f, 1.0f, 0.2f));
            this.owner.scoreWidget.addAction(sequence);
            this.owner.showAdDialog();
        }
    }
}
