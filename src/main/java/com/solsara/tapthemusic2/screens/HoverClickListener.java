package com.solsara.tapthemusic2.screens;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Input listener for one lane, chosen by index. It shows the lane glow when the pointer enters and
 * tests a tap against that lane's hit circle. It records the glow as the stage's hoveredActor,
 * which exit and touchUp hide again, and it calls releaseLane on both exit and touchUp.
 */
final class HoverClickListener extends ClickListener {
    private GameStage owner;
    private final int index;

    HoverClickListener( final GameStage stage, final int index) {
        this.setOwner(stage);
        this.index = index;
    }

    @Override
    public final void enter(final InputEvent event,
            final float x, final float y,
            final int pointer, final Actor fromActor) {
        this.owner.laneGlows[this.index].setVisible(true);
        this.owner.hoveredActor = this.owner.laneGlows[this.index];
    }

    @Override
    public final void exit(final InputEvent event, final float x, final float y,
            final int pointer, final Actor toActor) {
        // hoveredActor is set only by enter and touchDown, so this relies on one of them having
        // run first. It may also be another lane's glow if that lane set it later.
        owner.hoveredActor.setVisible(false);
        owner.releaseLane(this.index);
        super.exit(event, x, y, pointer, toActor);
    }

    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y,
            final int pointer, final int button) {
        final Circle shape = this.owner.laneHitAreas[this.index];

        // While the game is paused the tap is not tested against the lane, but super.touchDown
        // still runs so the click tracking keeps working.
        if (!this.owner.game.isPaused()) {
       		this.owner.game.checkCollision(shape);
    		this.owner.hoveredActor = this.owner.laneGlows[this.index];
        }

        // Returning ClickListener's result tells scene2d whether this listener gets the matching
        // touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(final InputEvent event, final float x, final float y,
            final int pointer, final int button) {
        // The missed flag is cleared on every touch up, whether or not the touch hit anything.
        this.owner.game.setMissed(false);
        // Hides this lane's own glow, and then hoveredActor as well, which can belong to a
        // different lane.
        this.owner.laneGlows[this.index].setVisible(false);
        this.owner.releaseLane(this.index);

        if (this.owner.hoveredActor != null) {
        	this.owner.hoveredActor.setVisible(false);
        }

        super.touchUp(event, x, y, pointer, button);
    }


    private void setOwner(final GameStage stage) {
        this.owner = stage;
    }
}
